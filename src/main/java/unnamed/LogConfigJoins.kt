package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// Members of the R8 holders (jw, bf0, go4, ar1, ge8, sz1, b11) that only LogConfig calls: OptionalSelector's navigation
// suite and AppScaffold's Scaffold.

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

/** Color(argb): the packed colour of an ARGB value. */
fun ar1.e(argb: Long): Long = Color(argb).value.toLong()

/** fillMaxSize for a modifier that may be absent (AppScaffold's nullable modifier). */
fun ge8.c(m: Modifier?): Modifier = (m ?: Modifier).fillMaxSize()

/** ScaffoldDefaults.contentWindowInsets. */
@Suppress("UNUSED_PARAMETER")
fun sz1.z(composer: wg3): WindowInsets = composer.callComposable { ScaffoldDefaults.contentWindowInsets }

/**
 * material3 Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
 * containerColor, contentColor, contentWindowInsets, content); an absent slot draws nothing.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun b11.b(
    modifier: Modifier, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
    floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets?,
    content: Any, composer: wg3, changed: Int
) {
    fun slot(block: Any?): @Composable () -> Unit = (block as? @Composable () -> Unit) ?: {}
    composer.callComposable {
        Scaffold(
            modifier = modifier,
            topBar = slot(topBar),
            bottomBar = slot(bottomBar),
            snackbarHost = slot(snackbarHost),
            floatingActionButton = slot(floatingActionButton),
            floatingActionButtonPosition = when (floatingActionButtonPosition) {
                1 -> FabPosition.Center; 2 -> FabPosition.End; 3 -> FabPosition.EndOverlay; else -> FabPosition.Start
            },
            containerColor = containerColor.asColor(),
            contentColor = contentColor.asColor(),
            contentWindowInsets = contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
            content = { padding -> slotWithPadding(content, padding, currentComposer) }
        )
    }
}

/** Runs a lowered (PaddingValues) content slot with the scaffold's padding; a ComposableLambda takes it through its own invoke. */
@Suppress("UNCHECKED_CAST")
private fun slotWithPadding(content: Any, padding: PaddingValues, composer: Composer) {
    if (content is ComposableLambda) content.invoke(padding, composer, 0)
    else (content as Function3<Any?, Composer, Int, Any?>).invoke(padding, composer, 0)
}

/** The navigation bar's content colour (no value survives): the palette's dark text colour, readable on the light gradient. */
@Suppress("UNUSED_PARAMETER")
fun yk4.C(composer: wg3): Long = ac1.i

/** The theme colours AppScaffold falls back to (no value survives): the placeholder ScaffoldThemeColors. */
@Suppress("UNUSED_PARAMETER")
fun vga.f0(composer: wg3): ScaffoldThemeColors = ScaffoldThemeColors.Default

/** LogConfig.status reads a back stack: its routes, bottom first. */
fun ContentMapper.backStack(): List<RouteNavKey> = this

/** The route a back stack starts from: its bottom entry. */
fun ContentMapper.startRoute(): Route = first()
