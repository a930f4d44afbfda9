/*
 * A Compose modifier element that creates a NodeImpl and, on recomposition, copies source, enabled
 * and block onto the existing node. Equality decides whether Compose reuses and updates the node,
 * and extra takes part only in equality and hashing.
 */
package unnamed

internal class ElementHolder(
    val source: NodeKey,
    val enabled: Boolean,
    val block: Function2<*, *, *>,
    val extra: Any,
) : ModifierNodeElement<NodeImpl>() {

    // block is intentionally not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        val that = other as ElementHolder
        // Because source is compared by reference, two distinct but equal keys count as different
        // elements.
        return source === that.source
            && enabled == that.enabled
            && extra == that.extra
    }

    override fun hashCode(): Int {
        // The hash uses the same three fields as equals, so equal elements hash equally.
        var result = source.hashCode()
        result = result * 31 + enabled.hashCode()
        result = result * 31 + extra.hashCode()
        return result
    }

    override fun create() = NodeImpl().apply {
        source = this@ElementHolder.source
        enabled = this@ElementHolder.enabled
        block = this@ElementHolder.block
    }

    override fun update(node: NodeImpl) {
        node.apply {
            source = this@ElementHolder.source
            enabled = this@ElementHolder.enabled
            block = this@ElementHolder.block
        }
    }

}
