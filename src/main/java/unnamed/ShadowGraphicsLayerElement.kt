/*
 * Describes a shadow graphics layer as a modifier element: create builds a node holding a layer
 * block made from this element, and update swaps that block on an existing node. Equality and
 * hashing use all five properties, so elements with the same values compare equal.
 */
package unnamed

class ShadowGraphicsLayerElement(
    val elevation: Dp,
    val shape: Shape,
    val clip: Boolean,
    val ambientColor: Color,
    val spotColor: Color
) : ModifierNodeElement<ShadowGraphicsLayerNode>() {
    override fun create(): ShadowGraphicsLayerNode =
        ShadowGraphicsLayerNode(UiUtils(this, 1))

    override fun update(node: ShadowGraphicsLayerNode) {
        // A detached node only stores the new block and nothing is pushed to a coordinator.
        val block = UiUtils(this, 1)
        node.updater = block
        // An attached node pushes the new layer block to its coordinator right away.
        if (node.ownerNode.isAttached) {
            NodeUtils.requireCoordinator(node, 2).wrapped?.updateLayerBlock(block, true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false
        return elevation == other.elevation &&
            shape == other.shape &&
            clip == other.clip &&
            ambientColor == other.ambientColor &&
            spotColor == other.spotColor
    }

    override fun hashCode(): Int {
        var result = elevation.hashCode()
        // Each step multiplies by 31 over the same fields as equals, so equal elements hash
        // equally.
        result = 31 * result + shape.hashCode()
        result = 31 * result + clip.hashCode()
        result = 31 * result + ambientColor.hashCode()
        result = 31 * result + spotColor.hashCode()
        return result
    }

    override fun toString(): String =
        "ShadowGraphicsLayerElement(" +
            "elevation=$elevation, " +
            "shape=$shape, " +
            "clip=$clip, " +
            "ambientColor=$ambientColor, " +
            "spotColor=$spotColor" +
            ")"
}
