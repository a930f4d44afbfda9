/*
 * Hands out the node held by a SourceHolder instead of building one. update only casts the node to
 * ChainedNode, and equality is identity.
 */
package unnamed

class SourceNodeElement(private val source: SourceHolder) : ModifierNodeElement<ModifierNode>() {
    override fun create(): ModifierNode = source.node

    override fun update(node: ModifierNode) {
        (node as ChainedNode)
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return source.node.hashCode()
    }
}
