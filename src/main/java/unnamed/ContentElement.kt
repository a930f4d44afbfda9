package unnamed

internal class ContentElement(val key: ContentKey) : ModifierElement<ContentNode>() {

    override fun create(): ContentNode {
        // The pool is captured at creation and compared on every update.
        val localCompositionContext2 = ChatUtils.objectPool
        val node = ContentNode()
        node.key = key
        node.pool = localCompositionContext2
        // A fresh node starts with ContentDefaults.none. CombinedContent is only built on a later
        // update.
        node.resolved = ContentDefaults.none
        return node
    }

    override fun update(node: ContentNode) {
        val localCompositionContext2 = ChatUtils.objectPool
        // The pool is compared by identity. If neither the key nor the pool changed and the content
        // was already built, the node is left untouched and not invalidated.
        if (node.key != key || localCompositionContext2 !== node.pool ||
            node.resolved === ContentDefaults.none
        ) {
            node.key = key
            node.pool = localCompositionContext2
            node.resolved = CombinedContent(key, node.sourceKey)
            CommonUtilsKt.invalidate(node)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is ContentElement && key == other.key)

    override fun hashCode(): Int =
        key.hashCode() * 31 + ChatUtils.objectPool.hashCode()
}
