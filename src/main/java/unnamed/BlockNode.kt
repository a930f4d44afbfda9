package unnamed

/**
 * Element that hands [applyBlock] to its node and resets the node's stored value
 * each time the node is created or updated.
 */
@Suppress("ModifierNodeInspection")
internal class BlockNode(
    private val applyBlock: (Any?) -> Unit
) : ModifierElement<BlockModifierNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockNode) return false

        // The block is compared by identity, so a new lambda instance makes the elements unequal
        // and triggers update.
        if (applyBlock !== other.applyBlock) return false

        return true
    }

    override fun create(): BlockModifierNode {
        val node = BlockModifierNode()
        node.block = applyBlock
        // both 32-bit halves set to Int.MIN_VALUE: no value recorded yet
        node.previousValue = -9223372034707292160L
        return node
    }

    override fun update(node: BlockModifierNode) {
        node.block = applyBlock
        // Update resets the stored value as create does, so the new block starts with no value
        // recorded.
        node.previousValue = -9223372034707292160L
    }

    override fun hashCode(): Int {
        return applyBlock.hashCode()
    }
}
