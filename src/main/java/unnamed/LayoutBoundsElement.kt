/*
 * Elements compare and hash by holder alone. f creates a node for the holder, and h rebinds an
 * existing node to it and copies node.q into holder.a.value.
 */
package unnamed

class LayoutBoundsElement(@JvmField val holder: zu4) : av5<av4>() {
    override fun f(): av4 = av4(holder)

    override fun h(node: av4) {
        node.o = holder
        holder.a.value = node.q
    }

    override fun hashCode(): Int = holder.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutBoundsElement) return false

        if (holder != other.holder) return false

        return true
    }

    override fun toString(): String = "LayoutBoundsElement(holder=$holder)"
}
