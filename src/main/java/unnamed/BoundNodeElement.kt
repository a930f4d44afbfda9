/*
 * Wraps a NodeState: create gives a new BoundNode that state, and update moves a different state
 * onto an existing node and then calls onStateChanged.
 */
package unnamed

class BoundNodeElement(val state: NodeState) : ModifierNodeElement<BoundNode>() {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is BoundNodeElement) {
            return false
        }
        return other.state == state
    }

    override fun create(): BoundNode {
        val boundNode = BoundNode()
        boundNode.state = state
        return boundNode
    }

    override fun hashCode() = state.hashCode()

    override fun update(node: BoundNode) {
        val boundNode = node
        val current = boundNode.state
        // Equal states leave the node as it is and skip onStateChanged.
        if (state != current) {
            boundNode.state = state
            boundNode.onStateChanged()
        }
    }
}
