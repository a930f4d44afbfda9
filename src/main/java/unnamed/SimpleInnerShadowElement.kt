/*
 * Compose modifier element that stores a shape and a shadow on a DrawCacheNode and clears its
 * cached painter whenever either one changes. Equality and hashing use only these two values, so
 * an element with equal values counts as unchanged.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class SimpleInnerShadowElement(
    val shape: ShapeSpec,
    val shadow: ShadowSpec
) : ModifierNodeElement<DrawCacheNode>() {
    override fun create() = DrawCacheNode().also {
        it.layoutKey = shape
        it.sizeKey = shadow
    }

    override fun update(node: DrawCacheNode) {
        // Compare against the node's old keys before they are overwritten below; shape lives in
        // layoutKey, shadow in sizeKey.
        val shapeChanged = node.layoutKey != shape
        val shadowChanged = node.sizeKey != shadow

        if (shapeChanged || shadowChanged) {
            // Clearing the painter is what forces a redraw with the new values.
            node.cachedPainter = null
        }

        // 更新节点状态
        node.layoutKey = shape
        node.sizeKey = shadow
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, keeping both consistent.
        var result = shape.hashCode()
        result = 31 * result + shadow.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleInnerShadowElement) return false

        if (shape != other.shape) return false
        if (shadow != other.shadow) return false

        return true
    }

    override fun toString(): String {
        return "SimpleInnerShadowElement(shape=$shape, shadow=$shadow)"
    }

}
