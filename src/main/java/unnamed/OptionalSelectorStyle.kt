package unnamed

import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.material3.NavigationRailItemColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItemColors

/** The item colours of LogConfig.OptionalSelector's navigation suite: NavigationSuiteItemColors (the int is R8's). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun OptionalSelectorStyle(
    navigationBarItemColors: NavigationBarItemColors,
    navigationRailItemColors: NavigationRailItemColors,
    navigationDrawerItemColors: NavigationDrawerItemColors,
    variant: Int
): NavigationSuiteItemColors = NavigationSuiteItemColors(navigationBarItemColors, navigationRailItemColors, navigationDrawerItemColors)
