/*
 * A modifier element that carries layoutId into a LayoutIdNode. create sets it on a new node and
 * update overwrites it on a reused node. Equality and hash depend only on layoutId, so equal IDs
 * compare as the same element.
 */
package unnamed

private class LayoutIdElement(
    val layoutId: Any
) : ModifierNodeElement<LayoutIdNode>() {
    override fun create() = LayoutIdNode().also { it.layoutId = layoutId }

    override fun update(node: LayoutIdNode) {
        node.layoutId = layoutId
    }

    override fun hashCode(): Int = layoutId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? LayoutIdElement ?: return false
        return layoutId == otherModifierElement.layoutId
    }

    override fun toString() = "LayoutIdElement(layoutId=$layoutId)"
}
