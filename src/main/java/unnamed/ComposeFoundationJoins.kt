@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "unused", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import android.graphics.drawable.Icon
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.core.util.Preconditions
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import kotlinx.coroutines.CoroutineScope

// ---- foundation helpers under invented names ----
object NumberRanges { @JvmStatic fun coerceIn(v: Int, lo: Int, hi: Int): Int = v.coerceIn(lo, hi) }
object BackgroundModifiers {
    @JvmStatic fun background(m: Modifier, color: Long, shape: Shape): Modifier = m.background(color.asColor(), shape)
}
object ModifierUtils {
    @JvmStatic fun padding(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun sp(v: Int): Long = packSp(v.toFloat())
}
/** Role is a value class over an Int (Button 0, Checkbox 1, Switch 2, RadioButton 3, Tab 4, Image 5, DropdownList 6). */
open class SemanticRole(@JvmField val value: Int) {
    fun toRole(): Role = when (value) {
        1 -> Role.Checkbox; 2 -> Role.Switch; 3 -> Role.RadioButton; 4 -> Role.Tab
        5 -> Role.Image; 6 -> Role.DropdownList; else -> Role.Button
    }
}
/** The same Role value under the other names the lowered callers construct it with. */
class ClickRole(value: Int) : SemanticRole(value)
class ButtonSpec(value: Int) : SemanticRole(value)
/** clickable(enabled, onClickLabel, role, onClick) with its $default mask (bit 0 enabled, 1 label, 2 role). */
object ClickModifiers {
    @JvmStatic fun clickable(m: Modifier, enabled: Boolean, label: String?, role: SemanticRole?, onClick: Function0<*>, mask: Int): Modifier =
        m.clickable(if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else label,
            if (mask and 4 != 0) null else role?.toRole()) { onClick.invoke() }
}
object ClickableModifiers {
    @JvmStatic fun clickable(m: Modifier, source: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
                             label: String?, role: SemanticRole?, onClick: Function0<*>): Modifier =
        m.clickable(source, indication, enabled, label, role?.toRole()) { onClick.invoke() }
}
/** The remembered click lambdas, by kind; kind 19 calls the captured Function0. */
class EventEntry(@JvmField val kind: Int, @JvmField val target: Any?) : Function0<Unit> {
    override fun invoke() { when (kind) { 19 -> (target as Function0<*>?)?.invoke() } }
}
object RowLayouts {
    @JvmStatic fun rowMeasurePolicy(h: Arrangement.Horizontal, v: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        LayoutPolicies.row(h, v, composer, changed)
    @JvmStatic fun rowPolicy(h: Arrangement.Horizontal, v: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        LayoutPolicies.row(h, v, composer, changed)
    @JvmStatic fun measurePolicy(h: Arrangement.Horizontal, v: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        LayoutPolicies.row(h, v, composer, changed)
}
object ComposedModifiers {
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = LayoutPolicies.materialize(composer, modifier)
}
object Arrangements {
    @JvmField val CENTER: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val Center: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val centerArrangement: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val Start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val defaultHorizontal: Arrangement.Horizontal = Arrangement.Start
    @JvmField val ROW_DEFAULT: Arrangement.Horizontal = Arrangement.Start
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val Top: Arrangement.Vertical = Arrangement.Top
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top
    @JvmField val defaultVertical: Arrangement.Vertical = Arrangement.Top
    @JvmField val COLUMN_DEFAULT: Arrangement.Vertical = Arrangement.Top
    @JvmField val bottomArrangement: Arrangement.Vertical = Arrangement.Bottom
}
object Alignments {
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val CenterVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val verticalCenter: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val CenterHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val horizontalCenter: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val Start: Alignment.Horizontal = Alignment.Start
    @JvmField val columnStart: Alignment.Horizontal = Alignment.Start
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val Center: Alignment = Alignment.Center
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val TopStart: Alignment = Alignment.TopStart
    @JvmField val boxTopStart: Alignment = Alignment.TopStart
    @JvmField val boxAlignment: Alignment = Alignment.TopStart
    @JvmField val bottomEnd: Alignment = Alignment.BottomEnd
    @JvmField val BottomEnd: Alignment = Alignment.BottomEnd
    @JvmField val CenterEnd: Alignment = Alignment.CenterEnd
}
object TextComponents {
    @JvmField val localTextStyle = LocalTextStyle
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?,
        letterSpacing: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int,
        changed1: Int, default: Int,
    ) = a09.b(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

// ---- the page label's own shapes (no values survive in the first commit: placeholders) ----
object LabelStyle {
    @JvmField val SELECTED_SHAPE: Shape = RoundedCornerShape(20.dp)
    @JvmField val UNSELECTED_SHAPE: Shape = RoundedCornerShape(8.dp)
    /** The dot beside the page number: drawn in the label's colour, faded when the label is disabled. */
    @JvmStatic fun drawIndicator(leading: Boolean, color: Long, enabled: Boolean, composer: Composer, changed: Int) =
        composer.callComposable {
            Box(Modifier.size(6.dp).background(color.asColor().copy(alpha = if (enabled) 1f else 0.38f), CircleShape))
        }
}

// ---- material3 navigation item icon: the pieces its lowered box (ComposeContentLambda3) names ----
/** The item's icon colours, selected and not. */
class SelectableColors(val selectedColor: Color, val unselectedColor: Color)
val LocalItemColor = LocalContentColor
object AlignmentPresets { @JvmField val boxContent: Alignment = Alignment.TopStart }
/** Semantics blocks by kind; kind 13 is the empty block that clears the icon's semantics. */
class ModifierBlock(@JvmField val kind: Int) : (Any?) -> Unit { override fun invoke(p1: Any?) {} }
fun Modifier.withSemantics(block: (Any?) -> Unit): Modifier = clearAndSetSemantics(block as SemanticsPropertyReceiver.() -> Unit)
fun animateSelectionColor(target: Color, spec: AnimationSpec<Color>, composer: Composer): State<Color> =
    composer.callComposable { animateColorAsState(target, spec) }
fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
    LayoutPolicies.box(alignment, propagateMinConstraints)
/** The key hash step of an inlined Layout: remember the hash and set it on the node. */
fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
    composer.updateRememberedValue(hash)
    composer.apply(value, setter as Any?.(Int) -> Unit)
}
/** CompositionLocalProvider(value, content) called with the caller's composer. */
fun CompositionLocalProvider(value: ProvidedValue<*>, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) =
    composer.callComposable { CompositionLocalProvider(value) { content(composer, 0) } }

// Library names under the app's invented names, as GeneralUtils.kt calls them.
typealias BaseActivity = android.app.Activity
typealias SavedStateOwner = androidx.savedstate.SavedStateRegistryOwner
typealias PickMediaType = ActivityResultContracts.PickVisualMedia.VisualMediaType
typealias ImageOnly = ActivityResultContracts.PickVisualMedia.ImageOnly
typealias VideoOnly = ActivityResultContracts.PickVisualMedia.VideoOnly
typealias ImageAndVideo = ActivityResultContracts.PickVisualMedia.ImageAndVideo

// androidx.core Preconditions.checkArgument, message first.
fun CommonUtils.checkArgument(message: String, condition: Boolean) {
    Preconditions.checkArgument(condition, message)
}

/** androidx.core.viewtree: the view's parent, or its disjoint parent in the view tree. */
object ViewParents {
    @JvmStatic fun parentOf(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()
}

/**
 * androidx.core's Api30Impl helpers (EditorInfoCompat's and IconCompat's under one name): the platform's own
 * API 30 calls. The platform requires a non-null text.
 */
object Api30Impl {
    @JvmStatic fun setInitialSurroundingText(info: EditorInfo, sequence: CharSequence?) {
        info.setInitialSurroundingText(sequence!!)
    }

    @JvmStatic fun createWithAdaptiveBitmapContentUri(uri: Uri): Icon = Icon.createWithAdaptiveBitmapContentUri(uri)
}

// Compose names under the app's invented names, as GeneralUtils' lowered composables call them.
typealias Modifier2 = androidx.compose.ui.Modifier
typealias ComposerCompanion = androidx.compose.runtime.Composer.Companion
typealias StateBox = androidx.compose.runtime.MutableState<Any?>

/** mutableStateOf and rememberUpdatedState, the latter run with the caller's composer. */
object StateHelpers {
    @JvmStatic fun mutableStateOf(value: Any?): androidx.compose.runtime.MutableState<Any?> =
        androidx.compose.runtime.mutableStateOf(value)

    @JvmStatic fun rememberUpdated(value: Any?, composer: Composer): androidx.compose.runtime.State<Any?> =
        composer.callComposable { androidx.compose.runtime.rememberUpdatedState(value) }
}

/** Modifier.clip, Modifier.clipToBounds and LaunchedEffect(key, block) (block: the caller's suspend lambda class). */
object ModifierEffects {
    @JvmStatic fun clip(modifier: Modifier2, shape: androidx.compose.ui.graphics.Shape): Modifier2 =
        modifier.clip(shape)

    @JvmStatic fun clipToBounds(modifier: Modifier2): Modifier2 = modifier.clipToBounds()

    @JvmStatic fun launchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) = composer.callComposable {
        androidx.compose.runtime.LaunchedEffect(key, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}

/** RectangleShape. */
object ShapeConstants {
    @JvmField val rectangle: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
}

/** RoundedCornerShape(size.dp) and CircleShape. */
object CornerShapes {
    @JvmStatic fun rounded(size: Float): androidx.compose.foundation.shape.RoundedCornerShape =
        androidx.compose.foundation.shape.RoundedCornerShape(size.dp)

    @JvmField val circle: androidx.compose.foundation.shape.RoundedCornerShape = androidx.compose.foundation.shape.CircleShape

    /** RoundedCornerShape(topStart, topEnd, bottomEnd) with bottomStart square (the bonus badge rounds its end side). */
    @JvmStatic fun roundedCorners(topStart: Float, topEnd: Float, bottomEnd: Float, mask: Int): androidx.compose.ui.graphics.Shape =
        androidx.compose.foundation.shape.RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, 0.dp)
}

typealias InteractionSourceState = androidx.compose.foundation.interaction.MutableInteractionSource

/** The composer's compositeKeyHashCode (currentCompositeKeyHashCode). */
fun CommonUtils.compositeKeyHash(composer: Composer): Long = composer.compositeKeyHashCode

/** Helpers that R8 outlined from several callers (one class for many); the members GeneralUtils calls. */
object SharedHelpers {
    /** An inlined Layout's node setup: Updater.set(compositeKeyHash, SetCompositeKeyHash), then Updater.init(setup). */
    @JvmStatic fun updateCompositeKeyHash(
        hash: Int,
        composer: Composer,
        setHash: Function2<*, *, *>,
        initComposer: Composer,
        setup: Function1<*, *>,
    ) {
        NodeUpdater.set(composer, hash, setHash)
        NodeUpdater.init(initComposer, setup)
    }

    /** remember { MutableInteractionSource() } when the slot is empty: the new source is stored in the slot. */
    @JvmStatic fun rememberInteractionSource(composer: Composer): InteractionSourceState {
        val source = androidx.compose.foundation.interaction.MutableInteractionSource()
        composer.updateRememberedValue(source)
        return source
    }

    /** prefix + name + suffix (Room's backticked column names). */
    @JvmStatic fun concatWithSuffix(suffix: Char, prefix: String, name: String): String = prefix + name + suffix
}

/** The Column and Row measure policies, a RowScope's weight(weight) (fill true) and the RowScope singleton. */
object ColumnPolicies {
    @JvmStatic fun columnPolicy(
        v: androidx.compose.foundation.layout.Arrangement.Vertical,
        h: androidx.compose.ui.Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): androidx.compose.ui.layout.MeasurePolicy = LayoutPolicies.column(v, h, composer, changed)

    @JvmStatic fun measurePolicy(
        v: androidx.compose.foundation.layout.Arrangement.Vertical,
        h: androidx.compose.ui.Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): androidx.compose.ui.layout.MeasurePolicy = LayoutPolicies.column(v, h, composer, changed)
}

object RowPolicies {
    @JvmStatic fun rowPolicy(
        h: androidx.compose.foundation.layout.Arrangement.Horizontal,
        v: androidx.compose.ui.Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): androidx.compose.ui.layout.MeasurePolicy = LayoutPolicies.row(h, v, composer, changed)

    @JvmStatic fun measurePolicy(
        h: androidx.compose.foundation.layout.Arrangement.Horizontal,
        v: androidx.compose.ui.Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): androidx.compose.ui.layout.MeasurePolicy = LayoutPolicies.row(h, v, composer, changed)
}

object RowWeights {
    @JvmStatic fun weight(scope: androidx.compose.foundation.layout.RowScope, modifier: Modifier2, weight: Float): Modifier2 =
        with(scope) { modifier.weight(weight) }
}

object RowScopeImpl {
    @JvmField val INSTANCE: androidx.compose.foundation.layout.RowScope = LayoutPolicies.rowScope()
}

/** R8 merged several classes under this name; these are its Compose members (painterResource, rememberScrollState, horizontalScroll). */
object RecorderHolder {
    @JvmStatic fun painterResource(id: Int, changed: Int, composer: Composer): androidx.compose.ui.graphics.painter.Painter =
        composer.callComposable { androidx.compose.ui.res.painterResource(id) }

    @JvmStatic fun rememberScroll(composer: Composer): androidx.compose.foundation.ScrollState =
        composer.callComposable { androidx.compose.foundation.rememberScrollState() }

    @JvmStatic fun horizontalScroll(
        modifier: Modifier2,
        state: androidx.compose.foundation.ScrollState,
        enabled: Boolean,
        reverseScrolling: Boolean,
    ): Modifier2 = modifier.horizontalScroll(state, enabled, reverseScrolling = reverseScrolling)
}

// foundation's lazy list under the R8 names that the chat page's files read.

/** foundation's LazyListState (ConditionalAction, DispatchTask2 case 12); `j()` is its layoutInfo. */
typealias qz4 = LazyListState
fun qz4.j(): LazyListLayoutInfo = layoutInfo

/** foundation's LazyListLayoutInfo: k visible items, l/m viewport start/end offset, n total item count. */
typealias hz4 = LazyListLayoutInfo
val hz4.k: List<LazyListItemInfo> get() = visibleItemsInfo
val hz4.l: Int get() = viewportStartOffset
val hz4.m: Int get() = viewportEndOffset
val hz4.n: Int get() = totalItemsCount

/** foundation's LazyListItemInfo: a index, j key, m offset, n size. */
typealias iz4 = LazyListItemInfo
val iz4.a: Int get() = index
val iz4.j: Any get() = key
val iz4.m: Int get() = offset
val iz4.n: Int get() = size

/** Compose's selection-handle semantics value for Java callers, the position as its packed Offset. */
object SelectionHandleJoins {
    @JvmStatic
    fun handleInfo(handle: Handle, position: Long, anchor: SelectionHandleAnchor, visible: Boolean): SelectionHandleInfo =
        SelectionHandleInfo(handle, Offset(position), anchor, visible)

    /** The cursor handle's drawWithCache size, as its packed Size. */
    @JvmStatic
    fun size(scope: CacheDrawScope): Long = scope.size.packedValue
}

// Compose pointer-input types that unnamed files name without an import.
typealias AwaitPointerEventScope = androidx.compose.ui.input.pointer.AwaitPointerEventScope
typealias PointerEventPass = androidx.compose.ui.input.pointer.PointerEventPass

/**
 * foundation's BoxScopeInstance under an R8 name (AppHelpers2, CloseUtil, GeneralUtils, UiContentLambda, TypefaceCreator):
 * `instance` is the real BoxScope (CloseUtil hands it to Box content), `INSTANCE` the holder whose align/matchParentSize
 * hand on to it.
 */
object BoxScopeImpl {
    val instance: BoxScope get() = LayoutPolicies.boxScope()

    @Suppress("PropertyName")
    val INSTANCE: BoxScopeImpl get() = this

    fun align(modifier: Modifier, alignment: Alignment): Modifier = instance.align(modifier, alignment)

    fun matchParentSize(modifier: Modifier): Modifier = with(instance) { modifier.matchParentSize() }
}

/** BoxScope's Modifier.align(alignment) called with the modifier as an argument (AppHelpers2). */
fun BoxScope.align(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
