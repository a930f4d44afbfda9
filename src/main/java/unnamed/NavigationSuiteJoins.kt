package unnamed

import androidx.compose.foundation.background
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// Members of the R8 holders jw, bf0 and go4 that LogConfig.OptionalSelector calls (its navigation suite).

/** NavigationBarItemDefaults.colors with the selected text, indicator and unselected text colours given. */
fun jw.z(selectedTextColor: Long, indicatorColor: Long, unselectedTextColor: Long, composer: wg3): NavigationBarItemColors =
    composer.callComposable { NavigationBarItemDefaults.colors() }.copy(
        selectedTextColor = selectedTextColor.asColor(),
        selectedIndicatorColor = indicatorColor.asColor(),
        unselectedTextColor = unselectedTextColor.asColor(),
    )

/**
 * NavigationSuiteDefaults.colors with the navigation bar's container and content colours and the rail's container
 * colour given (bits 3, 4 and 5 of [default]; the other colours stay at their defaults).
 */
@Suppress("UNUSED_PARAMETER")
fun bf0.r(
    navigationBarContainerColor: Long, navigationBarContentColor: Long, navigationRailContainerColor: Long,
    composer: wg3, changed: Int, default: Int
): NavigationSuiteColors = composer.callComposable {
    val base = NavigationSuiteDefaults.colors()
    NavigationSuiteDefaults.colors(
        navigationBarContainerColor = if (default and 8 != 0) base.navigationBarContainerColor else navigationBarContainerColor.asColor(),
        navigationBarContentColor = if (default and 16 != 0) base.navigationBarContentColor else navigationBarContentColor.asColor(),
        navigationRailContainerColor = if (default and 32 != 0) base.navigationRailContainerColor else navigationRailContainerColor.asColor(),
    )
}

/** Modifier.background(brush, shape); bit 1 of [default] leaves the shape rectangular. */
fun go4.s(m: Modifier, brush: Brush, shape: Shape?, default: Int): Modifier =
    m.background(brush, if (default and 2 != 0 || shape == null) RectangleShape else shape)
