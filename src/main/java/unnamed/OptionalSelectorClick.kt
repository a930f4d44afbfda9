package unnamed

import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItemColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope

/**
 * The navigation items of LogConfig.OptionalSelector's suite (kind 3): runs the caller's item builder [onSelect] in
 * the suite's scope, together with the item colours [style] it gives its items.
 */
class OptionalSelectorClick(
    private val kind: Int,
    private val style: NavigationSuiteItemColors,
    private val onSelect: Function1<Any?, Unit>
) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        onSelect.invoke(OptionalSelectorScope(scope as NavigationSuiteScope, style))
    }
}

/** The suite's scope with the item colours of the selector, handed to the caller's item builder. */
class OptionalSelectorScope(@JvmField val scope: NavigationSuiteScope, @JvmField val itemColors: NavigationSuiteItemColors)
