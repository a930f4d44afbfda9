/*
 * Modifier element that creates a SimpleDropShadowNode carrying shape and shadow and copies new
 * values onto it on update; data-class equality over both fields decides whether update runs.
 */
package unnamed

data class SimpleDropShadowElement(val shape: ShadowShape, val shadow: Shadow) :
    ModifierNodeElement<SimpleDropShadowNode>() {
    override fun create(): SimpleDropShadowNode {
        val node = SimpleDropShadowNode()
        node.shape = shape
        node.shadow = shadow
        return node
    }

    override fun update(node: SimpleDropShadowNode) {
        // a changed shape or shadow invalidates the cached path
        if (node.shape != shape || node.shadow != shadow) {
            node.cachedPath = null
        }
        node.shape = shape
        node.shadow = shadow
    }
}
