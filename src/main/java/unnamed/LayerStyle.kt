package unnamed

/**
 * A node of a vector image: a GroupNode holding children, or a TextLayerStyle path drawn with its
 * fill and stroke.
 */
abstract class LayerStyle
