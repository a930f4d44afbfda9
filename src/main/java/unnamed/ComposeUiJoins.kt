@file:Suppress("ClassName", "FunctionName", "unused", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.Velocity
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * androidx Density under its R8 name (s92.java is the library's copy and stays out): the runtime's
 * LocalDensity value is cast to it. Dp travel as floats, Sp/TextUnit and sizes as packed longs.
 * Java callers reach these as static ComposeUiJoinsKt.name(density, ...).
 */
typealias s92 = Density
fun Density.a(): Float = density
fun Density.Y(): Float = fontScale
fun Density.f0(dp: Float): Float = Dp(dp).toPx()
fun Density.t0(dp: Float): Int = Dp(dp).roundToPx()
fun Density.T(px: Float): Float = px.toDp().value
fun Density.P(px: Int): Float = px.toDp().value
fun Density.p(dp: Float): Long = Dp(dp).toSp().rawPacked()
fun Density.K(px: Float): Long = px.toSp().rawPacked()
fun Density.y(sp: Long): Float = sp.asTextUnit().toDp().value
fun Density.A0(sp: Long): Float = sp.asTextUnit().toPx()
fun Density.q(size: Long): Long =
    if (size == UNSPECIFIED_PACKED) size else pack(T(size.unpackFirst()), T(size.unpackSecond()))
fun Density.y0(size: Long): Long =
    if (size == UNSPECIFIED_PACKED) size else pack(f0(size.unpackFirst()), f0(size.unpackSecond()))

private const val UNSPECIFIED_PACKED = 9205357640488583168L
private fun Long.unpackFirst(): Float = Float.fromBits((this shr 32).toInt())
private fun Long.unpackSecond(): Float = Float.fromBits((this and 0xFFFFFFFFL).toInt())
private fun pack(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
private fun TextUnit.rawPacked(): Long = if (isSp) packSp(value) else packTextUnit(value, 0x2_0000_0000L)

typealias zh0 = BiasAlignment
typealias m15 = LifecycleOwner
/** The composition's lifecycle owner. */
object nb5 { @JvmField val a = androidx.lifecycle.compose.LocalLifecycleOwner }

/** BlendModeColorFilter(color, blendMode), the blend mode as its int value (its position in BlendMode's order). */
fun bj0(blendMode: Int, color: Long): ColorFilter = ColorFilter.tint(color.asColor(), blendModes[blendMode])
internal val blendModes = with(BlendMode) {
    listOf(Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate, Screen,
        Overlay, Darken, Lighten, ColorDodge, ColorBurn, Hardlight, Softlight, Difference, Exclusion, Multiply, Hue,
        Saturation, Color, Luminosity)
}

typealias xj5 = androidx.compose.ui.layout.MeasurePolicy
typealias dv4 = androidx.compose.ui.unit.LayoutDirection
/** Role(value): the semantics role by its int value. */
fun ep7(value: Int): androidx.compose.ui.semantics.Role = with(androidx.compose.ui.semantics.Role) {
    listOf(Button, Checkbox, Switch, RadioButton, Tab, Image, DropdownList, ValuePicker, Carousel)[value]
}
/** Modifier.testTag(tag). */
fun mx1.U(m: androidx.compose.ui.Modifier, tag: String): androidx.compose.ui.Modifier = m.testTag(tag)

// Platform locals read in composition, and their values' types.
val oj1.q get() = androidx.compose.ui.platform.LocalSoftwareKeyboardController
val oj1.t get() = androidx.compose.ui.platform.LocalViewConfiguration
typealias ph8 = androidx.compose.ui.platform.SoftwareKeyboardController
typealias y83 = androidx.compose.ui.focus.FocusManager
typealias y4 = androidx.compose.ui.platform.AccessibilityManager

// The image-vector builder and path nodes under their shrunk names (the app's animated icons).
typealias ro6 = PathBuilder
typealias zo6 = PathNode.MoveTo
typealias hp6 = PathNode.RelativeMoveTo
typealias dp6 = PathNode.RelativeArcTo
typealias wo6 = PathNode.CurveTo
fun PathBuilder.f(x: Float, y: Float) = moveTo(x, y)
fun PathBuilder.d(x: Float, y: Float) = lineTo(x, y)
fun PathBuilder.e(dx: Float, dy: Float) = lineToRelative(dx, dy)
fun PathBuilder.b(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
fun PathBuilder.h(dy: Float) = verticalLineToRelative(dy)
fun PathBuilder.c(dx: Float) = horizontalLineToRelative(dx)
fun PathBuilder.g(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
fun PathBuilder.a() = close()
/** The builder's own node list (an ArrayList); callers also add nodes to it directly. */
val PathBuilder.a: MutableList<PathNode> get() = nodes as MutableList<PathNode>
fun ImageVector.Builder.b(): ImageVector = build()
/** SolidColor(color); the colour travels as a raw long. */
fun sh8(color: Long): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(color.asColor())

fun <T> State<T>.getValue(): T = value

/** spring(dampingRatio, stiffness, visibilityThreshold); $default bit 2 = visibilityThreshold. */
fun fk9.s0(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, default: Int): AnimationSpec<Float> =
    if (default and 4 != 0) spring(dampingRatio, stiffness) else spring(dampingRatio, stiffness, visibilityThreshold)

// The app's security icon, built once by its first caller and kept here.
private var securityIcon: ImageVector? = null
var go4.g: ImageVector?
    get() = securityIcon
    set(value) { securityIcon = value }

/** rememberInfiniteTransition(label). */
fun dg6.l0(label: String, composer: Composer, changed: Int): InfiniteTransition =
    composer.callComposable { rememberInfiniteTransition(label) }

/** InfiniteTransition.animateFloat(initialValue, targetValue, animationSpec, label). */
fun dg6.b(transition: InfiniteTransition, initialValue: Float, targetValue: Float, animationSpec: InfiniteRepeatableSpec<Float>,
          label: String, composer: Composer, changed: Int, default: Int): State<Float> =
    composer.callComposable { transition.animateFloat(initialValue, targetValue, animationSpec, label) }

/** infiniteRepeatable(animation, repeatMode, initialStartOffset), shrunk to the animation; the callers' mask leaves the rest at their defaults. */
fun <T> fk9.O(animation: DurationBasedAnimationSpec<T>, default: Int): InfiniteRepeatableSpec<T> = infiniteRepeatable(animation)

/** tween(durationMillis, delayMillis, easing); $default bit 1 = delayMillis, which the shrunk signature no longer carries. */
fun <T> fk9.w0(durationMillis: Int, default: Int, easing: Easing): TweenSpec<T> = tween(durationMillis, easing = easing)

// Library types and members under the names that the library-copy Kotlin files use.

// ---- Compose: modifier nodes, geometry, text input, gestures ----
typealias ModifierNodeElement<N> = androidx.compose.ui.node.ModifierNodeElement<N>
typealias Offset = androidx.compose.ui.geometry.Offset
typealias IntSize = androidx.compose.ui.unit.IntSize
typealias Orientation = androidx.compose.foundation.gestures.Orientation
typealias MutatePriority = androidx.compose.foundation.MutatePriority
typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
typealias TextRange = androidx.compose.ui.text.TextRange
typealias ImeAction = androidx.compose.ui.text.input.ImeAction
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
typealias FlingBehavior = androidx.compose.foundation.gestures.FlingBehavior
typealias ScrollState = androidx.compose.foundation.ScrollState
typealias Measurable = androidx.compose.ui.layout.Measurable
typealias MeasureResult = androidx.compose.ui.layout.MeasureResult
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias MutableVector<T> = androidx.compose.runtime.collection.MutableVector<T>
typealias VectorGroup = androidx.compose.ui.graphics.vector.VectorGroup
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias ModifierNode = androidx.compose.ui.Modifier.Node

/** `pn4.u(context)`: the context's MonotonicFrameClock (pn4 is an R8-merged holder of statics). */
@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
fun pn4.u(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock

/** `clock.A(onFrame)`: MonotonicFrameClock.withFrameNanos, with an R8 lambda as onFrame. */
@Suppress("UNCHECKED_CAST")
suspend fun MonotonicFrameClock.A(onFrame: Function1<*, *>): Any? = withFrameNanos(onFrame as (Long) -> Any?)

// ---- Compose runtime: an int state (ScrollState's value and max value are such states; OrientedLayoutNode reads them) ----
typealias PhotoConfig = androidx.compose.runtime.MutableIntState

/** `counter.getCount()` / `counter.setCount(n)`: MutableIntState.intValue (DelayedCountdown). */
fun androidx.compose.runtime.MutableIntState.getCount(): Int = intValue
fun androidx.compose.runtime.MutableIntState.setCount(value: Int) { intValue = value }

/** A Modifier under an invented name (AppHelpers2, AppUtils3, UiContentLambda: `modifier.then(...)`). */
typealias UiModifier = Modifier

/** The DrawScope (ActionDispatcher, CloseUtil, SwitchLambda); its `$default` statics hand on to the library. */
typealias DrawingScope = DrawScope

/** drawRect with its blend mode and `$default` mask (DrawScopes.drawRectDefault). */
fun DrawScope.Companion.drawRectDefault(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float,
                                        style: DrawStyle?, colorFilter: ColorFilter?, blendMode: Int, mask: Int) =
    DrawScopes.drawRectDefault(scope, color, topLeft, size, alpha, style, colorFilter, blendMode, mask)

/** drawPath(path, brush, alpha, style, colorFilter, blendMode) with its `$default` mask (bit 2 alpha ... bit 5 blendMode). */
fun DrawScope.Companion.drawPathDefault(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?,
                                        colorFilter: ColorFilter?, blendMode: Int, mask: Int) {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    scope.drawPath(path, brush, if (given(2)) alpha else 1f, if (given(3)) style!! else Fill,
        if (given(4)) colorFilter else null, if (given(5)) blendModes[blendMode] else DrawScope.DefaultBlendMode)
}

/** Colours as packed longs under an R8 holder name (ActionDispatcher, AppHelpers2). */
object ColorValues {
    @JvmField val black: Long = Color.Black.value.toLong()
    @JvmField val white: Long = Color.White.value.toLong()
    @JvmField val transparent: Long = Color.Transparent.value.toLong()

    /** Color.copy(alpha = alpha). */
    @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = color.asColor().copy(alpha = alpha).value.toLong()

    /** Color.copy(alpha = alpha), as AppHelpers2 names it. */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = copyWithAlpha(alpha, color)
}

/**
 * Stroke(width, miter, cap, join, pathEffect) with its `$default` mask (bit 0 width ... bit 4 pathEffect); cap and join
 * as their int values (ActionDispatcher, CloseUtil pass mask 30: only the width).
 */
fun StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    return Stroke(
        if (given(0)) width else 0f,
        if (given(1)) miter else Stroke.DefaultMiter,
        if (given(2)) listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap] else Stroke.DefaultCap,
        if (given(3)) listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join] else Stroke.DefaultJoin,
    )
}

// Joins and the least types that DispatchLambda3 names.

/**
 * DispatchLambda3 kinds 4 and 5: an AnimatedContent transition spec (navigation's transitionSpec and
 * popTransitionSpec take this shape) giving `EnterTransition.None togetherWith ExitTransition.None`.
 */
typealias FactoryScope = AnimatedContentTransitionScope<*>

typealias PairedDefaults = ContentTransform

val FirstDefault: EnterTransition get() = EnterTransition.None

val SecondDefault: ExitTransition get() = ExitTransition.None

/** DispatchLambda3 kind 11: ToggleState's one flag. */
fun ToggleState.setActive(active: Boolean) {
    enabled = active
}

/**
 * SemanticsPropertiesKt under an invented name. DispatchLambda3 kind 28 is foundation's
 * `Modifier.selectableGroup()` block; the else kind is `dialog()` inlined by R8 (the material3 dialogs'
 * `Box(Modifier.semantics { dialog() }) { currentContent() }`, ComposeContentLambda kind 4), with R8's read of
 * the file's `$$delegatedProperties` (package-private) kept for its class initialisation.
 */
object PropertyHelpers {
    fun applyDefault(receiver: SemanticsPropertyReceiver) = receiver.selectableGroup()

    val delegatedProperties: Array<*>
        get() = Class.forName("androidx.compose.ui.semantics.SemanticsPropertiesKt")
            .getDeclaredField("\$\$delegatedProperties").apply { isAccessible = true }.get(null) as Array<*>
}

typealias PropertyKeys = SemanticsProperties

val SemanticsProperties.marker get() = SemanticsProperties.IsDialog

/** SwitchLambda3 kind 27's Float key (`traversalIndex = 1f`): TraversalIndex is SemanticsProperties' one Float key. */
val SemanticsProperties.valueKey get() = SemanticsProperties.TraversalIndex

/**
 * DispatchLambda3 under its R8 name: ComposeContentLambda kind 4 builds nz4(29), the dialog semantics of its else
 * kind, and MultiActionCases maps login entries with nz4(14), nz4(15), nz4(16), its kinds 14-16.
 */
typealias nz4 = DispatchLambda3

/** The argument types of DispatchLambda3's empty callbacks (kinds 0, 1, 3): no file names a member or builds them. */
interface LayoutEvent

interface InputValue

interface ChangeEvent

/** DispatchLambda3's second constructor's unused parameter: no file calls that constructor. */
interface DispatchOwner

/**
 * A view holding a nested-scroll dispatcher: DelayedAction case 0 is compose-ui's AndroidViewHolder.onNestedFling
 * coroutine (R8 merged it with the app's lambda), whose class and `dispatcher` are internal/private there.
 */
interface NestedScrollHost {
    val dispatcher: NestedScrollDispatcher
}

/** dispatchPostFling with the velocities packed as Compose packs them (x in the high 32 bits), for a caller that passes its continuation. */
fun NestedScrollDispatcher.dispatch(consumed: Long, available: Long, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
    suspend { dispatchPostFling(unpackVelocity(consumed), unpackVelocity(available)) }.startCoroutineUninterceptedOrReturn(continuation)

private fun unpackVelocity(packed: Long) = Velocity(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/** DrawScope.drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode) with its $default mask (packed Offset/Size longs), for Java. */
object DrawScopes {
    @JvmStatic
    fun drawRectDefault(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?,
                        colorFilter: ColorFilter?, mask: Int) =
        drawRectDefault(scope, color, topLeft, size, alpha, style, colorFilter, 0, mask or 64)

    /** The same with the blend mode as its int value (bit 6 of the mask leaves it at the default). */
    @JvmStatic
    fun drawRectDefault(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?,
                        colorFilter: ColorFilter?, blendMode: Int, mask: Int) {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        val offset = if (given(1)) Offset(Float.fromBits((topLeft ushr 32).toInt()), Float.fromBits(topLeft.toInt())) else Offset.Zero
        val rectSize = if (given(2)) Size(Float.fromBits((size ushr 32).toInt()), Float.fromBits(size.toInt()))
        else Size(scope.size.width - offset.x, scope.size.height - offset.y)
        scope.drawRect(color.asColor(), offset, rectSize, if (given(3)) alpha else 1f, if (given(4)) style!! else Fill,
            if (given(5)) colorFilter else null, if (given(6)) blendModes[blendMode] else DrawScope.DefaultBlendMode)
    }
}

// MultiFunction1 (R8-merged lambdas). Kind 3 boxes a compose Color: GiftPanelComposables.java builds its gradient
// stops as `new ColorDefaults(long)`, the boxed Color; R8 merged that name with the colour holder ColorDefaults.kt.

/** The boxed Color of a packed colour value (the constructor of R8's Color box, for Kotlin callers). */
fun ColorDefaults(value: Long): Color = Color(value.toULong())

/** Color.Unspecified's packed value. */
val ColorDefaults.UNSET: Long get() = Color.Unspecified.value.toLong()

/** The packed value of an ARGB int colour (compose's Color(Int)). */
fun SerializationHelper.toColorValue(argb: Int): Long = Color(argb).value.toLong()
