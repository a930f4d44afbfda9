package unnamed

import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.ui.graphics.Color

// NavigationDrawerItemDefaults under its R8 name.
object a86 {
    /**
     * NavigationDrawerItemDefaults.colors with the badge colours (and one more that every caller leaves at its
     * default) taken out by R8; bits of [default] mark the colours left at their defaults, by their original position
     * (0 selectedContainer, 1 unselectedContainer, 2 selectedIcon, 3 unselectedIcon, 4 selectedText, 5 unselectedText).
     */
    @JvmStatic fun a(
        selectedContainerColor: Long, unselectedContainerColor: Long, selectedIconColor: Long,
        selectedTextColor: Long, unselectedTextColor: Long, composer: wg3, default: Int
    ): NavigationDrawerItemColors = composer.callComposable {
        val base = NavigationDrawerItemDefaults.colors()
        fun pick(bit: Int, value: Long, fallback: Color): Color = if (default and (1 shl bit) != 0) fallback else value.asColor()
        NavigationDrawerItemDefaults.colors(
            selectedContainerColor = pick(0, selectedContainerColor, base.containerColor(true).value),
            unselectedContainerColor = pick(1, unselectedContainerColor, base.containerColor(false).value),
            selectedIconColor = pick(2, selectedIconColor, base.iconColor(true).value),
            unselectedIconColor = base.iconColor(false).value,
            selectedTextColor = pick(4, selectedTextColor, base.textColor(true).value),
            unselectedTextColor = pick(5, unselectedTextColor, base.textColor(false).value),
        )
    }
}
