/*
 * Holds an owner, spec, style, factory and params. It builds a new ElementNode from them in f, or
 * copies them onto an existing node in h. spec is never copied onto the node; it takes part only
 * in equals and hashCode.
 */
package unnamed

internal class ElementFactory(
    val owner: Worker,
    val spec: ElementSpec,
    val style: ElementStyle,
    val factory: () -> Any?,
    val params: ElementParams,
) : av5() {
    override fun f(): vu5 =
        ElementNode().apply {
            owner = this@ElementFactory.owner
            style = this@ElementFactory.style
            factory = this@ElementFactory.factory
            params = this@ElementFactory.params
            // Int.MIN_VALUE in both packed halves
            packedSize = -9223372034707292160L
            yl1.b(0, 0, 0, 0, 15)
            ur2(this, 0)
            ur2(this, 1)
        }

    /**
     * The cast throws ClassCastException for any node that is not an ElementNode.
     */
    override fun h(node: vu5) {
        (node as ElementNode).let {
            it.owner = owner
            it.style = style
            it.factory = factory
            it.params = params
        }
    }

    /**
     * owner and factory compare by identity, so a new but identical-looking lambda counts as
     * different. spec, style and params compare by equals, while hashCode uses the stableHash of
     * spec and style.
     */
    override fun equals(other: Any?): Boolean =
        other is ElementFactory &&
            other.owner === owner &&
            other.spec == spec &&
            other.style == style &&
            other.factory === factory &&
            other.params == params

    override fun hashCode(): Int =
        (((owner.hashCode() * 923521 + spec.stableHash.hashCode()) *
            31 + style.stableHash.hashCode()) * 31 + factory.hashCode()) * 31 + params.hashCode()
}
