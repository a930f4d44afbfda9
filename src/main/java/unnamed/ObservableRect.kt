/*
 * Supplies padding from a rectangle held in an observable state holder, so every padding query
 * reads the current rect and assigning rect reaches every reader.
 */
package unnamed

/** [ContentKey] implementation for the observable rect. */
class ObservableRect(
    initialRect: ScreenRect,
    private val key: String,
) : ContentKey {

    /**
     * Reads and writes of rect all go through this holder. Padding ignores density and layout
     * direction, so left and right are never swapped.
     */
    private val rectState = KeyEventUtils.stateOf(initialRect)
    var rect: ScreenRect
        get() = rectState.value
        set(value) { rectState.value = value }

    override fun calculateTopPadding(density: DisplayDensity): Int = rect.top

    override fun calculateRightPadding(density: DisplayDensity, layoutDirection: LayoutDirectionMode): Int =
        rect.right

    override fun calculateBottomPadding(density: DisplayDensity): Int = rect.bottom

    override fun calculateLeftPadding(density: DisplayDensity, layoutDirection: LayoutDirectionMode): Int =
        rect.left

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObservableRect) return false
        return rect == other.rect
    }

    override fun hashCode(): Int = key.hashCode()

    override fun toString(): String =
        "$key(left=${rect.left}, top=${rect.top}, right=${rect.right}, bottom=${rect.bottom})"
}
