/*
 * Modifier element that creates and updates a hover icon node from one icon, with descendant
 * override fixed at false.
 */
package unnamed

class PointerHoverIconModifierElement(
    val icon: PointerIcon,
) : ModifierNodeElement<PointerHoverIconModifierNode>() {

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is PointerHoverIconModifierElement -> false
            icon == other.icon -> true
            else -> false
        }

    /**
     * Mixes the constant false in after the icon, matching the fixed overrideDescendants value in
     * toString; equality compares only the icon.
     */
    override fun hashCode(): Int =
        icon.hashCode() * 31 +
            false.hashCode()

    override fun create(): PointerHoverIconModifierNode =
        PointerHoverIconModifierNode(
            icon,
            null,
        )

    /**
     * A new icon is stored on the node, but the node refreshes its icon only when the cursor is
     * inside its bounds; an equal icon changes nothing.
     */
    override fun update(node: PointerHoverIconModifierNode) {
        val pointerIcon = node.icon
        val pointerIcon2 = icon
        if (pointerIcon != pointerIcon2) {
            node.icon = pointerIcon2
            if (node.cursorInBounds) {
                node.refreshIcon()
            }
        }
    }

    override fun toString(): String =
        "PointerHoverIconModifierElement(icon=$icon, overrideDescendants=" +
            false +
            ")"
}
