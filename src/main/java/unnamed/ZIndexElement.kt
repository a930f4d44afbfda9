package unnamed




import androidx.compose.ui.node.ModifierNodeElement

/**
 * Modifier element that carries one zIndex value into a ZIndexNode: create builds a node holding
 * it, and update copies it onto an existing node. Equality and hash both depend only on zIndex.
 */
internal class ZIndexElement(val zIndex: Float) : ModifierNodeElement<ZIndexNode>() {

    override fun create(): ZIndexNode = ZIndexNode().also {
        it.zIndex = zIndex
    }

    override fun update(node: ZIndexNode) {
        node.zIndex = zIndex
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZIndexElement) return false
        // compareTo counts NaN as equal to NaN and 0.0 as unequal to -0.0, matching
        // Float.hashCode, so equal elements always share a hash.
        return zIndex.compareTo(other.zIndex) == 0
    }

    override fun hashCode(): Int = zIndex.hashCode()

    override fun toString(): String = "ZIndexElement(zIndex=$zIndex)"
}
