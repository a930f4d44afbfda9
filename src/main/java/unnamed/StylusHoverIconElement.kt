/*
 * Modifier element that builds and updates a StylusHoverIconNode with the shared default pointer
 * icon and an optional touch bounds expansion.
 */
package unnamed

/**
 * 手写笔悬停图标修饰符元素
 *
 * 用于在手写笔悬停时改变鼠标指针图标。
 */
class StylusHoverIconElement(val touchBoundsExpansion: BoundsExpansion?) : NodeElement<StylusHoverIconNode>() {
    override fun create() = StylusHoverIconNode(
        defaultPointerIcon,
        touchBoundsExpansion
    )

    override fun update(node: StylusHoverIconNode) {
        val previousIcon = node.defaultIcon
        node.apply {
            defaultIcon = defaultPointerIcon
            // onIconChanged runs only when the icon differs from the previous one and the node is
            // attached. A detached node just keeps the new icon.
            if (previousIcon != defaultIcon && isAttached) {
                onIconChanged()
            }
            // The bounds expansion is copied on every update, after the icon check.
            touchBoundsExpansion = this@StylusHoverIconElement.touchBoundsExpansion
        }
    }

    override fun hashCode(): Int {
        // Mixes a fixed seed, the constant false and the bounds expansion (null counts as 0), so
        // the icon never enters the hash.
        var result = 1022
        result = 31 * result + false.hashCode()
        return 31 * result + (touchBoundsExpansion?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The text reports the override-descendants flag as a fixed false.
        return "StylusHoverIconModifierElement(icon=" + defaultPointerIcon +
            ", overrideDescendants=false, touchBoundsExpansion=" + touchBoundsExpansion + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StylusHoverIconElement) return false

        if (defaultPointerIcon != defaultPointerIcon) return false
        if (touchBoundsExpansion != other.touchBoundsExpansion) return false

        return true
    }
}
