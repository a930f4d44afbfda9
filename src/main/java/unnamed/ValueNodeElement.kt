/*
 * Modifier element that carries a ContentKey into a ValueNode. create sets the key, and update
 * reassigns it and calls onValueChanged only when the key differs.
 */
package unnamed

internal class ValueNodeElement(
    val value: ContentKey
) : ModifierNodeElement<ValueNode>() {
    override fun create(): ValueNode {
        return ValueNode().also { it.context = value }
    }

    override fun update(node: ValueNode) {
        if (value != node.context) {
            node.context = value
            node.onValueChanged()
        }
    }

    /**
     * Both equality and hashCode depend only on value, so two elements with equal keys compare
     * equal and hash alike.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? ValueNodeElement ?: return false
        return otherElement.value == value
    }
}
