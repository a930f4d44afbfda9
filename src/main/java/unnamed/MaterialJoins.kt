@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "unused")

package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.FabPosition
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

// ---- Color's companion and static members under R8 names; colours travel as raw longs ----
object wb1 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val c: Long = Color.White.value.toLong()
    @JvmField val f: Long = Color.Transparent.value.toLong()
    @JvmField val g: Long = Color.Unspecified.value.toLong()
    /** Color.copy(alpha = alpha). */
    @JvmStatic fun c(alpha: Float, color: Long): Long = color.asColor().copy(alpha = alpha).value.toLong()
    /** The boxed Color of a raw colour. */
    @JvmStatic fun a(color: Long): Color = color.asColor()
    @JvmStatic fun h(color: Long): Float = color.asColor().red
    @JvmStatic fun g(color: Long): Float = color.asColor().green
    @JvmStatic fun e(color: Long): Float = color.asColor().blue
}

// ---- FontWeight's companion: b is the callers' "normal weight", the rest rise from it ----
object wa3 {
    @JvmField val b: FontWeight = FontWeight.Normal
    @JvmField val c: FontWeight = FontWeight.Medium
    @JvmField val d: FontWeight = FontWeight.SemiBold
    @JvmField val e: FontWeight = FontWeight.Bold
    @JvmField val f: FontWeight = FontWeight.ExtraBold
}

// ---- material3 Typography (fields in constructor order) and LocalTypography ----
typealias da9 = Typography
val Typography.g: TextStyle get() = titleLarge
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.o: TextStyle get() = labelSmall
object fa9 { @JvmField val a = LayoutPolicies.typography() }

typealias w09 = TextStyle

// ---- State read through its R8 name (callers cast bare, with no type argument) ----
typealias ak8 = State<Any?>

// ---- ButtonDefaults and Button ----
object qp0 {
    @JvmField val a: PaddingValues = ButtonDefaults.ContentPadding
    @JvmField val c: Float = ButtonDefaults.MinWidth.value
    @JvmField val d: Float = ButtonDefaults.MinHeight.value
    /** The login option buttons' elevation argument (qp0.b(0), no composer): flat; material3 takes null as no elevation. */
    @JvmStatic fun b(elevation: Int): ButtonElevation? = null
    /** ButtonDefaults.buttonColors(container, content, disabledContainer, disabledContent). */
    @JvmStatic fun a(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, changed: Int): ButtonColors =
        composer.callComposable {
            ButtonDefaults.buttonColors(container.asColor(), content.asColor(), disabledContainer.asColor(), disabledContent.asColor())
        }
}
object hw {
    /** material3 Button; bits of [default] mark the parameters left at their defaults, by position. */
    @JvmStatic fun a(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) {
        fun dflt(bit: Int) = default and (1 shl bit) != 0
        composer.callComposable {
            Button(
                onClick = { onClick.invoke() },
                modifier = if (dflt(1) || modifier == null) Modifier else modifier,
                enabled = if (dflt(2)) true else enabled,
                shape = if (dflt(3) || shape == null) ButtonDefaults.shape else shape,
                colors = if (dflt(4) || colors == null) ButtonDefaults.buttonColors() else colors,
                elevation = if (dflt(5)) ButtonDefaults.buttonElevation() else elevation,
                border = if (dflt(6)) null else border,
                contentPadding = if (dflt(7) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
                interactionSource = if (dflt(8)) null else interactionSource,
                content = content.asContent<@Composable RowScope.() -> Unit>(),
            )
        }
    }
    /**
     * material3 TextButton (its callers' full-width action buttons), R8-shrunk: border, contentPadding and
     * interactionSource are gone from the arguments; [default] keeps the original positions (2 enabled .. 8).
     */
    @JvmStatic fun k(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) {
        fun dflt(bit: Int) = default and (1 shl bit) != 0
        composer.callComposable {
            TextButton(
                onClick = { onClick.invoke() },
                modifier = if (dflt(1) || modifier == null) Modifier else modifier,
                enabled = if (dflt(2)) true else enabled,
                shape = if (dflt(3) || shape == null) ButtonDefaults.textShape else shape,
                colors = if (dflt(4) || colors == null) ButtonDefaults.textButtonColors() else colors,
                elevation = if (dflt(5)) null else elevation,
                content = content.asContent<@Composable RowScope.() -> Unit>(),
            )
        }
    }
}

// ---- library types under R8 names ----
typealias om6 = Painter
typealias e98 = Shape
typealias i46 = MutableInteractionSource

// ---- an R8-merged holder: material3 HorizontalDivider, a cached ImageVector, Flow.distinctUntilChanged ----
object sl0 {
    /** The app's camera icon, built once by its first caller and kept here. */
    @JvmField var g: ImageVector? = null
    /** HorizontalDivider(modifier, thickness, color); bits of [default]: 0 modifier, 1 thickness, 2 color. */
    @JvmStatic fun a(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) {
        composer.callComposable {
            HorizontalDivider(
                if (default and 1 != 0 || modifier == null) Modifier else modifier,
                if (default and 2 != 0) DividerDefaults.Thickness else thickness.dp,
                if (default and 4 != 0) DividerDefaults.color else color.asColor(),
            )
        }
    }
    @JvmStatic fun <T> v(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}

// ---- material3 Surface (non-clickable), R8-shrunk: border is gone from the arguments ----
object qp8 {
    /**
     * Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, content); the bits of
     * [default] keep Surface's own positions (0 modifier .. 6 border, 7 content).
     */
    @JvmStatic fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int,
    ) {
        fun dflt(bit: Int) = default and (1 shl bit) != 0
        composer.callComposable {
            val c = if (dflt(2)) androidx.compose.material3.MaterialTheme.colorScheme.surface else color.asColor()
            Surface(
                modifier = if (dflt(0) || modifier == null) Modifier else modifier,
                shape = if (dflt(1) || shape == null) RectangleShape else shape,
                color = c,
                contentColor = if (dflt(3)) contentColorFor(c) else contentColor.asColor(),
                tonalElevation = if (dflt(4)) 0.dp else tonalElevation.dp,
                shadowElevation = if (dflt(5)) 0.dp else shadowElevation.dp,
                content = content as @Composable () -> Unit,
            )
        }
    }
}

// ---- foundation Image, ripple, easings, Orientation under R8 names ----
typealias qj6 = Orientation
object bp7 { @JvmStatic fun a(): androidx.compose.foundation.IndicationNodeFactory = ripple() }
object ll2 {
    @JvmField val a: androidx.compose.animation.core.Easing = FastOutSlowInEasing
    @JvmField val c: androidx.compose.animation.core.Easing = LinearEasing
}
object a11 {
    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter); [default] bits by that order. */
    @JvmStatic fun c(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) {
        fun dflt(bit: Int) = default and (1 shl bit) != 0
        composer.callComposable {
            Image(
                painter, contentDescription,
                if (dflt(2) || modifier == null) Modifier else modifier,
                if (dflt(3) || alignment == null) Alignment.Center else alignment,
                if (dflt(4) || contentScale == null) ContentScale.Fit else contentScale,
                if (dflt(5)) DefaultAlpha else alpha,
                if (dflt(6)) null else colorFilter,
            )
        }
    }
}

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
