package unnamed

import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldState
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// NavigationSuiteScaffold under its R8 name.
object la6 {
    /**
     * NavigationSuiteScaffold(navigationSuiteItems, modifier, layoutType, navigationSuiteColors, containerColor,
     * contentColor, state, content): R8's copy of the call with contentColor and state left at their defaults,
     * so [contentColor] and [state] are the placeholders the caller passes.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic fun e(
        navigationSuiteItems: Function1<Any?, Unit>, modifier: Modifier, layoutType: NavigationSuiteType,
        colors: NavigationSuiteColors, containerColor: Long, contentColor: Long, state: NavigationSuiteScaffoldState?,
        content: Any, composer: wg3, changed: Int
    ) {
        composer.callComposable {
            NavigationSuiteScaffold(
                navigationSuiteItems = { navigationSuiteItems.invoke(this as NavigationSuiteScope) },
                modifier = modifier,
                layoutType = layoutType,
                navigationSuiteColors = colors,
                containerColor = containerColor.asColor(),
                content = content as @Composable () -> Unit
            )
        }
    }
}
