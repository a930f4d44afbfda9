/*
 * Modifier element that builds a CoreSemanticsModifierNode from a property block. Equality
 * compares the block by identity, so only a different lambda instance makes the element unequal
 * and triggers update, which swaps the block on the existing node.
 */
package unnamed

class BlockGraphicsLayerElement(private val block: SemanticsPropertyReceiver.() -> Unit) :
    ModifierNodeElement<CoreSemanticsModifierNode>(), SemanticsModifier {
    override fun create(): CoreSemanticsModifierNode {
        return CoreSemanticsModifierNode(false, true, block)
    }

    override fun update(node: CoreSemanticsModifierNode) {
        node.properties = block
    }

    // A fresh configuration that clears the descendants' semantics before applying the block
    override val semanticsConfiguration: SemanticsConfiguration
        get() {
            val configuration = SemanticsConfiguration()
            configuration.isMergingSemanticsOfDescendants = false
            configuration.isClearingSemantics = true
            configuration.block()
            return configuration
        }

    /**
     * Hashes only the block, which stays consistent with the identity check in equals.
     */
    override fun hashCode(): Int {
        return block.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BlockGraphicsLayerElement) return false
        return block === other.block
    }
}
