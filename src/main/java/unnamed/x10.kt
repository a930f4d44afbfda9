package unnamed

import androidx.compose.material3.NavigationRailItemColors
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.ui.graphics.Color

// NavigationRailItemDefaults under its R8 name.
object x10 {
    /** NavigationRailItemDefaults.colors; bits of [default] mark the colours left at their defaults, by position. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun u(
        selectedIconColor: Long, selectedTextColor: Long, indicatorColor: Long, unselectedIconColor: Long,
        unselectedTextColor: Long, disabledIconColor: Long, disabledTextColor: Long, composer: wg3, default: Int
    ): NavigationRailItemColors {
        val defaults = composer.callComposable { NavigationRailItemDefaults.colors() }
        fun pick(bit: Int, value: Long, fallback: Color): Color = if (default and (1 shl bit) != 0) fallback else value.asColor()
        return defaults.copy(
            selectedIconColor = pick(0, selectedIconColor, defaults.selectedIconColor),
            selectedTextColor = pick(1, selectedTextColor, defaults.selectedTextColor),
            selectedIndicatorColor = pick(2, indicatorColor, defaults.selectedIndicatorColor),
            unselectedIconColor = pick(3, unselectedIconColor, defaults.unselectedIconColor),
            unselectedTextColor = pick(4, unselectedTextColor, defaults.unselectedTextColor),
            disabledIconColor = pick(5, disabledIconColor, defaults.disabledIconColor),
            disabledTextColor = pick(6, disabledTextColor, defaults.disabledTextColor),
        )
    }
}
