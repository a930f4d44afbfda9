/*
 * Converts wrapped padding values into whole-pixel insets for a given density, resolving left and
 * right against the layout direction. Equality and hashing delegate to the wrapped values, so two
 * instances over equal values compare equal.
 */
package unnamed


import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Insets whose four sides are taken from the given padding values.
 */
class PaddingModifier(
    val values: PaddingValuesImpl
) : ContentKey {

    override fun calculateTopPx(density: Density): Int {
        // roundToPx rounds to the nearest pixel: 4 dp at density 2.625 is 10.5 px, returned as 11.
        return with(density) { values.calculateTopPadding().roundToPx() }
    }

    override fun calculateRightPx(density: Density, layoutDirection: LayoutDirection): Int {
        // Right and left depend on the layout direction, because the values may be expressed as
        // start and end.
        return with(density) { values.calculateRightPadding(layoutDirection).roundToPx() }
    }

    override fun calculateBottomPx(density: Density): Int {
        return with(density) { values.calculateBottomPadding().roundToPx() }
    }

    override fun calculateLeftPx(density: Density, layoutDirection: LayoutDirection): Int {
        return with(density) { values.calculateLeftPadding(layoutDirection).roundToPx() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PaddingModifier) return false

        return other.values == values
    }

    override fun hashCode(): Int {
        return values.hashCode()
    }

    /**
     * Always formats for left-to-right, whatever direction is in use, in the order left, top,
     * right, bottom.
     */
    override fun toString(): String =
        "PaddingValues(" +
                DimensionFormatter.format(values.calculateLeftPadding(LayoutDirection.Ltr)) + ", " +
                DimensionFormatter.format(values.calculateTopPadding()) + ", " +
                DimensionFormatter.format(values.calculateRightPadding(LayoutDirection.Ltr)) + ", " +
                DimensionFormatter.format(values.calculateBottomPadding()) + ")"
}
