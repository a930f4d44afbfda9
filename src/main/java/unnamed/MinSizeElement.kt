/*
 * Creates a MinSizeNode for a size spec. On update, it converts the spec using the layout node's
 * density, applies the result with the current min size config, pushes it into the node's state
 * and invalidates the node. Equality and hashing depend only on size.
 */
package unnamed

internal class MinSizeElement(val size: SizeSpec) : NodeElement() {

    override fun create(): ElementNode {
        return MinSizeNode(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MinSizeElement) {
            return false
        }
        return size == other.size
    }

    override fun update(node: ElementNode) {
        node as MinSizeNode
        val density = NodeLookup.requireLayoutNode(node).density
        val resolved = SizeConversions.resolve(size, density)
        node.applyMinSize(resolved, NodeLocalReader.read(node, UiLocals.minSizeConfig) as MinSizeConfig)
        // Update requires the node's state to be set already, and throws otherwise.
        val state = node.state ?: throw Errors.stateError("Min size state is not set.")
        MinSizeState.update(state, null, null, resolved, 23)
        NodeUpdates.invalidate(node)
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
