@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "unused")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope

// ---- the composer runs a @Composable block: a @Composable () -> R is a (Composer, Int) -> R on the JVM ----
fun <R> Composer.callComposable(block: @Composable () -> R): R =
    (block as Function2<Composer, Int, R>).invoke(this, 0)

/**
 * A lowered content lambda as the content type a library composable takes. A ComposableLambda is every FunctionN
 * at once, so a Kotlin `as` to a function type of 3 or more arguments refuses it (it takes the arity as 2); this
 * cast is unchecked, as Java's is.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asContent(): T = this as T

// ---- value classes that the lowered code carries as raw longs ----
internal fun Long.asColor(): Color = Color(this.toULong())
private const val SP_TYPE = 0x1_0000_0000L
private const val EM_TYPE = 0x2_0000_0000L
internal fun packTextUnit(v: Float, type: Long): Long = type or (v.toRawBits().toLong() and 0xFFFFFFFFL)
internal fun packSp(v: Float): Long = packTextUnit(v, SP_TYPE)
internal fun Long.asTextUnit(): TextUnit {
    val v = Float.fromBits((this and 0xFFFFFFFFL).toInt())
    return when (this and 0xFF_0000_0000L) { SP_TYPE -> v.sp; EM_TYPE -> v.em; else -> TextUnit.Unspecified }
}
/** A Dp argument that a Kotlin $default mask bit marks as not given. */
private fun dpOr(mask: Int, bit: Int, v: Float, default: Dp): Dp = if (mask and (1 shl bit) != 0) default else v.dp

typealias k56<T> = MutableState<T>

// ---- the composer's "empty slot" marker ----
object mi1 { @JvmField val a: Any = Composer.Empty }
object Composers { @JvmField val EMPTY: Any = Composer.Empty }
object tu5 { @JvmField val b: Modifier.Companion = Modifier }

// ---- Updater.set / reconcile / init / update under their holders' names ----
object bf0 {
    @JvmStatic fun T(composer: Composer, value: Any?, block: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)
    @JvmStatic fun O(composer: Composer, block: Function1<*, *>) =
        Updater<Any?>(composer).reconcile(block as Any?.() -> Unit)
}
object NodeUpdater {
    @JvmStatic fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) = bf0.T(composer, value, block)
    @JvmStatic fun updateIfChanged(composer: Composer, value: Any?, block: Function2<*, *, *>) = bf0.T(composer, value, block)
    /** Named update by its callers, but these are the node setters of an inlined Layout: Updater.set. */
    @JvmStatic fun update(composer: Composer, value: Any?, block: Function2<*, *, *>) = bf0.T(composer, value, block)
    @JvmStatic fun init(composer: Composer, block: Function1<*, *>) = Updater<Any?>(composer).init(block as Any?.() -> Unit)
    @JvmStatic fun reconcile(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
    @JvmStatic fun run(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
    @JvmStatic fun apply(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
    @JvmStatic fun applyOnce(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
    @JvmStatic fun runHook(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
    @JvmStatic fun check(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
}
object Updaters {
    @JvmStatic fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) = bf0.T(composer, value, block)
    @JvmStatic fun update(composer: Composer, value: Any?, block: Function2<*, *, *>) = NodeUpdater.update(composer, value, block)
    @JvmStatic fun init(composer: Composer, block: Function1<*, *>) = NodeUpdater.init(composer, block)
}
object NodeUpdates {
    @JvmStatic fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) = bf0.T(composer, value, block)
    @JvmStatic fun apply(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
    @JvmStatic fun applyAction(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
}
object ComposerSetterKt {
    @JvmStatic fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) = bf0.T(composer, value, block)
    @JvmStatic fun updateIfChanged(composer: Composer, value: Any?, block: Function2<*, *, *>) = bf0.T(composer, value, block)
    @JvmStatic fun apply(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
    @JvmStatic fun applyAssertion(composer: Composer, block: Function1<*, *>) = bf0.O(composer, block)
}
object xt0 {
    /** The key hash set, then the node check reconciled: the two update steps of an inlined Layout. */
    @JvmStatic fun r(hash: Int, composer: Composer, setter: Function2<*, *, *>, composer2: Composer, check: Function1<*, *>) {
        bf0.T(composer, hash, setter)
        bf0.O(composer2, check)
    }
}

// ---- layout policies, materialize, changed flags ----
object o21 { @JvmStatic fun Y(composer: Composer, modifier: Modifier): Modifier = LayoutPolicies.materialize(composer, modifier) }
object nc1 {
    @JvmStatic fun a(v: Arrangement.Vertical, h: Alignment.Horizontal, composer: Composer, changed: Int) =
        LayoutPolicies.column(v, h, composer, changed)
}
object zl0 {
    @JvmStatic fun c(alignment: Alignment, propagateMinConstraints: Boolean) = LayoutPolicies.box(alignment, propagateMinConstraints)
    @JvmStatic fun a(modifier: Modifier, composer: Composer, changed: Int) = composer.callComposable { Box(modifier) }
}
object b11 {
    @JvmStatic fun U(flags: Int): Int = LayoutPolicies.updateChangedFlags(flags)
    @JvmStatic fun F(value: Any?): MutableState<Any?> = mutableStateOf(value)
    /** rememberUpdatedState: the remembered holder is a MutableState, set to the latest value on each pass. */
    @JvmStatic fun N(value: Any?, composer: Composer): MutableState<Any?> =
        composer.callComposable { androidx.compose.runtime.remember { mutableStateOf(value) }.apply { this.value = value } }
}
object KeyUtils {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = LayoutPolicies.updateChangedFlags(flags)
    @JvmStatic fun changedFlags(flags: Int): Int = LayoutPolicies.updateChangedFlags(flags)
    @JvmStatic fun adjustFlags(flags: Int): Int = LayoutPolicies.updateChangedFlags(flags)
    @JvmStatic fun updateFlags(flags: Int): Int = LayoutPolicies.updateChangedFlags(flags)
}

// ---- foundation-layout size modifiers (SizeKt) ----
object ge8 {
    @JvmField val b: Modifier = Modifier.fillMaxWidth()
    @JvmField val c: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun a(m: Modifier, minWidth: Float, minHeight: Float): Modifier = m.defaultMinSize(minWidth.dp, minHeight.dp)
    @JvmStatic fun b(m: Modifier, minWidth: Float, minHeight: Float, mask: Int): Modifier =
        m.defaultMinSize(dpOr(mask, 0, minWidth, Dp.Unspecified), dpOr(mask, 1, minHeight, Dp.Unspecified))
    @JvmStatic fun c(m: Modifier): Modifier = m.fillMaxSize()
    @JvmStatic fun d(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun e(m: Modifier): Modifier = m.fillMaxWidth()
    @JvmStatic fun f(m: Modifier, height: Float): Modifier = m.height(height.dp)
    @JvmStatic fun g(m: Modifier, width: Float, height: Float): Modifier = m.size(width.dp, height.dp)
    @JvmStatic fun h(m: Modifier, min: Float, max: Float, mask: Int): Modifier =
        m.heightIn(dpOr(mask, 0, min, Dp.Unspecified), dpOr(mask, 1, max, Dp.Unspecified))
    @JvmStatic fun k(m: Modifier, size: Float): Modifier = m.size(size.dp)
    @JvmStatic fun l(m: Modifier, width: Float, height: Float): Modifier = m.size(width.dp, height.dp)
    @JvmStatic fun o(m: Modifier, width: Float): Modifier = m.width(width.dp)
    @JvmStatic fun p(m: Modifier, min: Float, max: Float): Modifier = m.widthIn(min.dp, max.dp)
    @JvmStatic fun q(m: Modifier, min: Float, max: Float, mask: Int): Modifier =
        m.widthIn(dpOr(mask, 0, min, Dp.Unspecified), dpOr(mask, 1, max, Dp.Unspecified))
    @JvmStatic fun s(m: Modifier, alignment: Alignment): Modifier = m.wrapContentSize(alignment)
}
object SizeModifiers {
    @JvmField val fillMaxSize: Modifier = ge8.c
    @JvmField val FillMaxSize: Modifier = ge8.c
    @JvmField val FILL_MAX_SIZE: Modifier = ge8.c
    @JvmField val fillMaxSizeModifier: Modifier = ge8.c
    @JvmField val fillAll: Modifier = ge8.c
    @JvmField val fillSize: Modifier = ge8.c
    @JvmStatic fun width(m: Modifier, width: Float): Modifier = m.width(width.dp)
    @JvmStatic fun height(m: Modifier, height: Float): Modifier = m.height(height.dp)
    @JvmStatic fun size(m: Modifier, size: Float): Modifier = m.size(size.dp)
    @JvmStatic fun size(m: Modifier, width: Float, height: Float): Modifier = m.size(width.dp, height.dp)
    @JvmStatic fun squareSize(m: Modifier, size: Float): Modifier = m.size(size.dp)
    @JvmStatic fun fixedSize(m: Modifier, width: Float, height: Float): Modifier = m.size(width.dp, height.dp)
    @JvmStatic fun sizeOf(m: Modifier, width: Float, height: Float): Modifier = m.size(width.dp, height.dp)
    @JvmStatic fun fillMaxWidth(m: Modifier): Modifier = m.fillMaxWidth()
    @JvmStatic fun fillMaxWidth(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun fillWidth(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun fillMaxWidthFraction(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun heightIn(m: Modifier, min: Float, max: Float, mask: Int): Modifier = ge8.h(m, min, max, mask)
    @JvmStatic fun widthIn(m: Modifier, min: Float, max: Float, mask: Int): Modifier = ge8.q(m, min, max, mask)
    @JvmStatic fun wrapContent(m: Modifier, mask: Int): Modifier = m.wrapContentWidth()
    /** sizeIn(minWidth, minHeight, maxWidth, maxHeight) with its $default mask. */
    @JvmStatic fun constrain(m: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): Modifier =
        m.sizeIn(dpOr(mask, 0, minWidth, Dp.Unspecified), dpOr(mask, 1, minHeight, Dp.Unspecified),
            dpOr(mask, 2, maxWidth, Dp.Unspecified), dpOr(mask, 3, maxHeight, Dp.Unspecified))
}

// ---- padding (PaddingKt), spacer, units ----
object yk4 {
    @JvmStatic fun w(sp: Int): Long = packSp(sp.toFloat())
    @JvmStatic fun D(value: Float, type: Long): Long = packTextUnit(value, type)
    @JvmStatic fun f(all: Float): PaddingValues = PaddingValues(all.dp)
    @JvmStatic fun i(composer: Composer, modifier: Modifier) = composer.callComposable { Spacer(modifier) }
    @JvmStatic fun E(m: Modifier, padding: PaddingValues): Modifier = m.padding(padding)
    @JvmStatic fun G(m: Modifier, horizontal: Float, vertical: Float): Modifier = m.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun H(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        m.padding(dpOr(mask, 0, horizontal, 0.dp), dpOr(mask, 1, vertical, 0.dp))
    @JvmStatic fun I(m: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        m.padding(start.dp, top.dp, end.dp, bottom.dp)
    @JvmStatic fun J(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        m.padding(dpOr(mask, 0, start, 0.dp), dpOr(mask, 1, top, 0.dp), dpOr(mask, 2, end, 0.dp), dpOr(mask, 3, bottom, 0.dp))
}
object LengthUtils {
    @JvmStatic fun sp(v: Int): Long = packSp(v.toFloat())
    @JvmStatic fun sp(v: Float): Long = packSp(v)
    @JvmStatic fun toSp(v: Int): Long = packSp(v.toFloat())
    @JvmStatic fun getSpValue(v: Int): Long = packSp(v.toFloat())
    @JvmStatic fun textUnit(value: Float, type: Long): Long = packTextUnit(value, type)
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = yk4.i(composer, modifier)
    @JvmStatic fun padding(m: Modifier, all: Float): Modifier = m.padding(all.dp)
    @JvmStatic fun paddingAll(m: Modifier, all: Float): Modifier = m.padding(all.dp)
    @JvmStatic fun paddingXY(m: Modifier, horizontal: Float, vertical: Float): Modifier = yk4.G(m, horizontal, vertical)
    @JvmStatic fun padding(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun paddingOf(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun paddingXYDefault(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun paddingHorizontal(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun paddingSymmetric(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun padded(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = yk4.I(m, start, top, end, bottom)
    @JvmStatic fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        yk4.J(m, start, top, end, bottom, mask)
    @JvmStatic fun paddingSides(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        yk4.J(m, start, top, end, bottom, mask)
    @JvmStatic fun paddingSidesDefault(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        yk4.J(m, start, top, end, bottom, mask)
}

// ---- background, clip ----
object go4 {
    @JvmStatic fun t(m: Modifier, color: Long, shape: Shape): Modifier = m.background(color.asColor(), shape)
    @JvmStatic fun u(color: Long, m: Modifier): Modifier = m.background(color.asColor())
    /**
     * The app's confirm dialog (LoginScreen's failure prompt and pending-deletion dialog; profile's
     * ConfirmDialog has the same shape), on material3's AlertDialog: title, optional body, the confirm text with
     * [onConfirm], an optional cancel text with [onCancel]. Without [onDismiss] a tap outside runs [onCancel];
     * [busy] disables both buttons. [widthFraction] and [flag] are not read (masked at every caller).
     */
    @JvmStatic fun a(
        title: String, body: String?, confirmText: String, cancelText: String?, onConfirm: Function0<*>, onCancel: Function0<*>,
        widthFraction: Float, onDismiss: Function0<*>?, busy: Boolean, flag: Boolean, composer: Composer, changed: Int, default: Int,
    ) = composer.callComposable {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { (onDismiss ?: onCancel).invoke() },
            confirmButton = {
                androidx.compose.material3.TextButton({ onConfirm.invoke() }, enabled = !busy) { androidx.compose.material3.Text(confirmText) }
            },
            dismissButton = cancelText?.let {
                { androidx.compose.material3.TextButton({ onCancel.invoke() }, enabled = !busy) { androidx.compose.material3.Text(it) } }
            },
            title = { androidx.compose.material3.Text(title) },
            text = body?.let { { androidx.compose.material3.Text(it) } },
        )
    }
}
object jw {
    @JvmStatic fun x(m: Modifier, shape: Shape): Modifier = m.clip(shape)
    /** LaunchedEffect(key1, block): the block is the caller's suspend lambda class. */
    @JvmStatic fun h(composer: Composer, key: Any?, block: Function2<*, *, *>) = composer.callComposable {
        androidx.compose.runtime.LaunchedEffect(key, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
    /** LaunchedEffect(vararg keys, block). */
    @JvmStatic fun k(keys: Array<Any?>, block: Function2<*, *, *>, composer: Composer) = composer.callComposable {
        androidx.compose.runtime.LaunchedEffect(*keys, block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
    /** DisposableEffect(key1, effect). */
    @JvmStatic fun f(key: Any?, effect: Function1<*, *>, composer: Composer) = composer.callComposable {
        @Suppress("UNCHECKED_CAST")
        androidx.compose.runtime.DisposableEffect(
            key, effect as androidx.compose.runtime.DisposableEffectScope.() -> androidx.compose.runtime.DisposableEffectResult,
        )
    }
}

/**
 * material3 Text as the lowered callers pass it: 14 value arguments (autoSize, fontStyle, fontFamily and
 * onTextLayout are not passed), the composer, $changed, $changed1 and the $default mask. The mask bits
 * address Text's own 18 parameter positions: 0 text, 1 modifier, 2 color, 3 autoSize, 4 fontSize,
 * 5 fontStyle, 6 fontWeight, 7 fontFamily, 8 letterSpacing, 9 textDecoration, 10 textAlign, 11 lineHeight,
 * 12 overflow, 13 softWrap, 14 maxLines, 15 minLines, 16 onTextLayout, 17 style.
 */
object a09 {
    /** material3 LocalTextStyle. */
    @JvmField val a = androidx.compose.material3.LocalTextStyle
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun dflt(bit: Int) = default and (1 shl bit) != 0
        val m = if (dflt(1) || modifier == null) Modifier else modifier
        val c = if (dflt(2)) Color.Unspecified else color.asColor()
        val fs = if (dflt(4)) TextUnit.Unspecified else fontSize.asTextUnit()
        val fw = if (dflt(6)) null else fontWeight
        val ls = if (dflt(8)) TextUnit.Unspecified else letterSpacing.asTextUnit()
        val td = if (dflt(9)) null else textDecoration
        val ta = if (dflt(10)) null else textAlignOf(textAlign)
        val lh = if (dflt(11)) TextUnit.Unspecified else lineHeight.asTextUnit()
        val ov = if (dflt(12)) TextOverflow.Clip else overflowOf(overflow)
        val sw = if (dflt(13)) true else softWrap
        val ml = if (dflt(14)) Int.MAX_VALUE else maxLines
        val mn = if (dflt(15)) 1 else minLines
        val st = if (dflt(17)) null else style as? TextStyle
        composer.callComposable {
            Text(text, m, c, fontSize = fs, fontWeight = fw, letterSpacing = ls, textDecoration = td, textAlign = ta,
                lineHeight = lh, overflow = ov, softWrap = sw, maxLines = ml, minLines = mn, style = st ?: LocalTextStyle.current)
        }
    }
    /**
     * material3 Text(AnnotatedString): 15 value arguments (autoSize, fontStyle, fontFamily and one of
     * textDecoration/textAlign are not passed), composer, $changed, $changed1 and the $default mask over
     * Text's 19 positions (as above, then 16 inlineContent, 17 onTextLayout, 18 style).
     */
    @JvmStatic fun c(
        text: androidx.compose.ui.text.AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, decorationOrAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, inlineContent: Map<*, *>?, onTextLayout: Function1<*, *>?, style: Any?, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) {
        fun dflt(bit: Int) = default and (1 shl bit) != 0
        val layout = if (dflt(17) || onTextLayout == null) null else onTextLayout as (androidx.compose.ui.text.TextLayoutResult) -> Unit
        composer.callComposable {
            Text(text, if (dflt(1) || modifier == null) Modifier else modifier,
                if (dflt(2)) Color.Unspecified else color.asColor(),
                fontSize = if (dflt(4)) TextUnit.Unspecified else fontSize.asTextUnit(),
                fontWeight = if (dflt(6)) null else fontWeight,
                letterSpacing = if (dflt(8)) TextUnit.Unspecified else letterSpacing.asTextUnit(),
                textDecoration = if (dflt(9)) null else decorationOrAlign as? TextDecoration,
                textAlign = if (dflt(10)) null else textAlignOf(decorationOrAlign),
                lineHeight = if (dflt(11)) TextUnit.Unspecified else lineHeight.asTextUnit(),
                overflow = if (dflt(12)) TextOverflow.Clip else overflowOf(overflow),
                softWrap = if (dflt(13)) true else softWrap,
                maxLines = if (dflt(14)) Int.MAX_VALUE else maxLines,
                minLines = if (dflt(15)) 1 else minLines,
                inlineContent = if (dflt(16) || inlineContent == null) mapOf()
                    else inlineContent as Map<String, androidx.compose.foundation.text.InlineTextContent>,
                onTextLayout = { r -> layout?.invoke(r) },
                style = (if (dflt(18)) null else style as? TextStyle) ?: LocalTextStyle.current)
        }
    }
    private val alignNames = listOf("", "Left", "Right", "Center", "Justify", "Start", "End")
    private fun textAlignOf(a: Any?): TextAlign? = when (a) {
        is TextAlign -> a
        is Number -> TextAlign.values().firstOrNull { it.toString() == alignNames.getOrNull(a.toInt()) }
        is TextAlignment -> textAlignOf(a.value)
        else -> null
    }
    private fun overflowOf(v: Int): TextOverflow = when (v) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip }
}
object TextComposables {
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = a09.b(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, default)
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = a09.b(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

// ---- Alignment.Companion and Arrangement under their R8 field names (declaration order) ----
object pz2 {
    @JvmField val h: Alignment = Alignment.TopStart
    @JvmField val i: Alignment = Alignment.TopCenter
    @JvmField val j: Alignment = Alignment.TopEnd
    @JvmField val k: Alignment = Alignment.CenterStart
    @JvmField val l: Alignment = Alignment.Center
    @JvmField val m: Alignment = Alignment.CenterEnd
    @JvmField val n: Alignment = Alignment.BottomStart
    @JvmField val o: Alignment = Alignment.BottomCenter
    @JvmField val p: Alignment = Alignment.BottomEnd
    @JvmField val q: Alignment.Vertical = Alignment.Top
    @JvmField val r: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val s: Alignment.Vertical = Alignment.Bottom
    @JvmField val t: Alignment.Horizontal = Alignment.Start
    @JvmField val u: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val v: Alignment.Horizontal = Alignment.End
}
object ah4 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val c_2: Arrangement.Vertical = Arrangement.Top
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val g_2: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround
    @JvmStatic fun H(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
object pt7 {
    @JvmStatic fun a(h: Arrangement.Horizontal, v: Alignment.Vertical, composer: Composer, changed: Int) =
        LayoutPolicies.row(h, v, composer, changed)
}

// ---- shapes, clickable, graphics layer, state, the lambda a lowered call passes as a slot ----
object cja { @JvmField val c: Shape = RectangleShape }
object eq7 {
    @JvmField val a: Shape = CircleShape
    @JvmStatic fun a(): RoundedCornerShape = CircleShape
    @JvmStatic fun b(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
object dg6 {
    @JvmStatic fun M(composer: Composer): Int = composer.compoundKeyHash
    @JvmStatic fun N(composer: Composer): Long = composer.compositeKeyHashCode
    /**
     * clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) with its $default mask
     * (bit 2 enabled, bit 3 label, bit 4 role); the callers pass no label.
     */
    @JvmStatic fun C(mask: Int, m: Modifier, interactionSource: Any?, indication: Any?, role: Any?, onClick: Function0<*>, enabled: Boolean): Modifier =
        m.clickable(interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource?,
            indication as androidx.compose.foundation.Indication?, if (mask and 4 != 0) true else enabled, null,
            if (mask and 16 != 0) null else role as Role?) { onClick.invoke() }
    /** clickable(enabled, onClickLabel, role, onClick) with its $default mask (bit 0 enabled, 1 label, 2 role). */
    @JvmStatic fun D(m: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int): Modifier =
        m.clickable(if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else label,
            if (mask and 4 != 0) null else role as Role?) { onClick.invoke() }
}
object ap1 {
    @JvmStatic fun r(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = applyKeyHash(hash, composer, value, setter)
}
object sz1 {
    /** The cached Icons.Filled.KeyboardArrowDown (ScreenLambda builds it once and keeps it here). */
    @JvmField var h: androidx.compose.ui.graphics.vector.ImageVector? = null
    @JvmStatic fun B(m: Modifier, block: Function1<*, *>): Modifier = m.graphicsLayer(block as GraphicsLayerScope.() -> Unit) }
object ar1 {
    @JvmStatic fun F(value: Any?): MutableState<Any?> = mutableStateOf(value)
    /** activity-compose BackHandler(enabled, onBack); $default bit 0 = enabled (true). */
    @JvmStatic fun b(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, default: Int) = composer.callComposable {
        androidx.activity.compose.BackHandler(if (default and 1 != 0) true else enabled) { onBack.invoke() }
    }
}
object e66 { @JvmStatic fun q0(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda = LayoutPolicies.rememberLambda(key, block, composer) }

typealias FontFamilyResolver = androidx.compose.ui.text.font.FontFamily.Resolver
/** The layoutId of a child seen as an IntrinsicMeasurable (the library's own extension is on Measurable). */
val androidx.compose.ui.layout.IntrinsicMeasurable.layoutId: Any?
    get() = (parentData as? androidx.compose.ui.layout.LayoutIdParentData)?.layoutId

// ---- Composer.Empty, the marker of a slot that holds nothing yet, under its invented holders' names ----
object ComposeConstants {
    @JvmField val EMPTY: Any = Composer.Empty
    @JvmField val Empty: Any = Composer.Empty
    @JvmField val empty: Any = Composer.Empty
    @JvmField val MARKER: Any = Composer.Empty
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val Center: Alignment = Alignment.Center
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val topCenter: Alignment = Alignment.TopCenter
    @JvmField val topEnd: Alignment = Alignment.TopEnd
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
}
object ComposerDefaults {
    @JvmField val empty: Any = Composer.Empty
    @JvmField val Empty: Any = Composer.Empty
}
object ComposerMarkers { @JvmField val empty: Any = Composer.Empty }
object RememberMarkers { @JvmField val EMPTY: Any = Composer.Empty }
object RememberMarker { @JvmField val EMPTY: Any = Composer.Empty }
object ComposeSentinels { @JvmField val EMPTY: Any = Composer.Empty }

typealias wu5 = Modifier

// ---- ComposableLambdaImpl under its R8 name: built as wg1(block, tracked, key), invoked as a(p1, composer, changed) ----
typealias wg1 = androidx.compose.runtime.internal.ComposableLambda
fun wg1(block: Any, tracked: Boolean, key: Int): androidx.compose.runtime.internal.ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
fun androidx.compose.runtime.internal.ComposableLambda.a(p1: Any?, composer: Composer, changed: Int): Any? =
    invoke(p1, composer, changed)

// ---- material3 ColorScheme (ec1) and ColorSchemeKt (gc1); the lowered code carries colours as raw longs ----
typealias ec1 = androidx.compose.material3.ColorScheme
val androidx.compose.material3.ColorScheme.a: Long get() = primary.value.toLong()
val androidx.compose.material3.ColorScheme.p: Long get() = surface.value.toLong()
object gc1 {
    @JvmField val a: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> =
        LayoutPolicies.localColorScheme() as androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.ColorScheme>
    /** contentColorFor(backgroundColor). */
    @JvmStatic fun b(color: Long, composer: Composer): Long =
        composer.callComposable { androidx.compose.material3.contentColorFor(color.asColor()) }.value.toLong()
    /** The colour that a ColorSchemeKeyTokens entry names in the current scheme. */
    @JvmStatic fun e(token: Any, composer: Composer): Long = LayoutPolicies.colorOf(token, composer)
}

// ---- the same size, padding and text helpers under the holders' names that other lowered files use ----
object SizeKt {
    @JvmField val fillMaxSize: Modifier = ge8.c
    @JvmField val FillMax: Modifier = ge8.c
    @JvmField val FillWholeMaxWidth: Modifier = ge8.b
    @JvmStatic fun fillMaxSize(m: Modifier): Modifier = m.fillMaxSize()
    @JvmStatic fun size(m: Modifier, size: Float): Modifier = m.size(size.dp)
    @JvmStatic fun width(m: Modifier, width: Float): Modifier = m.width(width.dp)
    @JvmStatic fun height(m: Modifier, height: Float): Modifier = m.height(height.dp)
    @JvmStatic fun heightOf(m: Modifier, height: Float): Modifier = m.height(height.dp)
    @JvmStatic fun fillMaxWidth(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun fillWidth(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun d(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    @JvmStatic fun heightIn(m: Modifier, min: Float, max: Float, mask: Int): Modifier = ge8.h(m, min, max, mask)
    @JvmStatic fun sizeRange(m: Modifier, min: Float, max: Float, mask: Int): Modifier = ge8.q(m, min, max, mask)
    @JvmStatic fun withMinimum(m: Modifier, minWidth: Float, minHeight: Float, mask: Int): Modifier = ge8.b(m, minWidth, minHeight, mask)
    @JvmStatic fun wrapContentWidth(m: Modifier, mask: Int): Modifier = m.wrapContentWidth()
    @JvmStatic fun wrapContent(m: Modifier, mask: Int): Modifier = m.wrapContentWidth()
}
object PaddingModifierKt {
    @JvmStatic fun sp(v: Int): Long = packSp(v.toFloat())
    @JvmStatic fun toSp(v: Int): Long = packSp(v.toFloat())
    @JvmStatic fun textUnit(v: Int): Long = packSp(v.toFloat())
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = yk4.i(composer, modifier)
    @JvmStatic fun Spacer(composer: Composer, modifier: Modifier) = yk4.i(composer, modifier)
    @JvmStatic fun padding(m: Modifier, all: Float): Modifier = m.padding(all.dp)
    @JvmStatic fun paddingSymmetric(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun symmetricPadding(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun paddingXY(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun paddingWithDefaults(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun paddingEach(m: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = yk4.I(m, start, top, end, bottom)
    @JvmStatic fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = yk4.J(m, start, top, end, bottom, mask)
    @JvmStatic fun paddingLTRB(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = yk4.J(m, start, top, end, bottom, mask)
    @JvmStatic fun paddingWith(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = yk4.J(m, start, top, end, bottom, mask)
    /** absolutePadding(left, top, right, bottom) with its $default mask. */
    @JvmStatic fun absolutePadding(m: Modifier, left: Float, top: Float, right: Float, bottom: Float, mask: Int): Modifier =
        m.absolutePadding(if (mask and 1 != 0) 0.dp else left.dp, if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else right.dp, if (mask and 8 != 0) 0.dp else bottom.dp)
    @JvmStatic fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
        PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
    /** PaddingValues(horizontal, vertical) with its $default mask. */
    @JvmStatic fun paddingValues(horizontal: Float, vertical: Float, mask: Int): PaddingValues =
        PaddingValues(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)
}
object TextKt {
    @JvmField val LocalTextStyle = androidx.compose.material3.LocalTextStyle
    @JvmField val localStyle = androidx.compose.material3.LocalTextStyle
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = a09.b(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, default)
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = a09.b(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

// ---- more holders of the inlined Layout's steps ----
object BoxPolicies {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = LayoutPolicies.box(alignment, propagateMinConstraints)
    @JvmStatic fun rememberBoxPolicy(alignment: Alignment, propagateMinConstraints: Boolean) = LayoutPolicies.box(alignment, propagateMinConstraints)
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean) = LayoutPolicies.box(alignment, propagateMinConstraints)
    @JvmStatic fun create(alignment: Alignment, propagateMinConstraints: Boolean) = LayoutPolicies.box(alignment, propagateMinConstraints)
}
object ModifierMaterializer { @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = LayoutPolicies.materialize(composer, modifier) }
object CompositeKeys { @JvmStatic fun hashOf(composer: Composer): Int = composer.compoundKeyHash }
object CompositionHelpers {
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = applyKeyHash(hash, composer, value, setter)
}
/** The empty modifier under the name one lowered box uses. */
object LayoutModifier { @JvmField val EMPTY: Modifier = Modifier }

object NodeOps {
    @JvmField val Constructor: Function0<*> = NodeSetters.CONSTRUCTOR
    @JvmField val SetMeasurePolicy: Function2<*, *, *> = NodeSetters.SET_MEASURE_POLICY
    @JvmField val SetLocalMap: Function2<*, *, *> = NodeSetters.SET_LOCAL_MAP
    @JvmField val SetCompositeKeyHash: Function2<*, *, *> = NodeSetters.SET_KEY_HASH
    @JvmField val SetModifier: Function2<*, *, *> = NodeSetters.SET_MODIFIER
    @JvmField val InitNode: Function1<*, *> = NodeSetters.RECONCILE
}
object UiNodeSetters {
    @JvmField val CONSTRUCTOR: Function0<*> = NodeSetters.CONSTRUCTOR
    @JvmField val constructor: Function0<*> = NodeSetters.CONSTRUCTOR
    @JvmField val nodeConstructor: Function0<*> = NodeSetters.CONSTRUCTOR
    @JvmField val nodeFactory: Function0<*> = NodeSetters.CONSTRUCTOR
    @JvmField val SET_POLICY: Function2<*, *, *> = NodeSetters.SET_MEASURE_POLICY
    @JvmField val setPolicy: Function2<*, *, *> = NodeSetters.SET_MEASURE_POLICY
    @JvmField val setMeasurePolicy: Function2<*, *, *> = NodeSetters.SET_MEASURE_POLICY
    @JvmField val SET_LOCALS: Function2<*, *, *> = NodeSetters.SET_LOCAL_MAP
    @JvmField val setLocals: Function2<*, *, *> = NodeSetters.SET_LOCAL_MAP
    @JvmField val setLocalMap: Function2<*, *, *> = NodeSetters.SET_LOCAL_MAP
    @JvmField val setCompositionLocals: Function2<*, *, *> = NodeSetters.SET_LOCAL_MAP
    @JvmField val SET_HASH: Function2<*, *, *> = NodeSetters.SET_KEY_HASH
    @JvmField val setKeyHash: Function2<*, *, *> = NodeSetters.SET_KEY_HASH
    @JvmField val setCompositeKeyHash: Function2<*, *, *> = NodeSetters.SET_KEY_HASH
    @JvmField val SET_MODIFIER: Function2<*, *, *> = NodeSetters.SET_MODIFIER
    @JvmField val setModifier: Function2<*, *, *> = NodeSetters.SET_MODIFIER
    @JvmField val ON_UPDATE: Function1<*, *> = NodeSetters.RECONCILE
    @JvmField val attachNode: Function1<*, *> = NodeSetters.RECONCILE
    @JvmField val initializeNode: Function1<*, *> = NodeSetters.RECONCILE
    @JvmField val setResolvedLocals: Function1<*, *> = NodeSetters.RECONCILE
    @JvmField val setupNode: Function1<*, *> = NodeSetters.RECONCILE
}
object ComposeScopeHelpers {
    @JvmStatic fun composedModifier(composer: Composer, modifier: Modifier): Modifier = LayoutPolicies.materialize(composer, modifier)
}
/** painterResource, rememberScrollState and the scroll modifiers (R8 names). */
object ew {
    @JvmStatic fun Z(id: Int, changed: Int, composer: Composer): androidx.compose.ui.graphics.painter.Painter =
        composer.callComposable { androidx.compose.ui.res.painterResource(id) }
    @JvmStatic fun c0(composer: Composer): androidx.compose.foundation.ScrollState =
        composer.callComposable { androidx.compose.foundation.rememberScrollState() }
    /** verticalScroll(state, enabled) with its $default mask (bit 1 enabled). */
    @JvmStatic fun k0(m: Modifier, state: androidx.compose.foundation.ScrollState, enabled: Boolean, mask: Int): Modifier =
        m.verticalScroll(state, if (mask and 2 != 0) true else enabled)
    @JvmStatic fun e0(m: Modifier, state: androidx.compose.foundation.ScrollState, enabled: Boolean, reverseScrolling: Boolean): Modifier =
        m.horizontalScroll(state, enabled, reverseScrolling = reverseScrolling)
}
/** RowScope/ColumnScope weight(weight, fill): the library's element, under its R8 name. */
fun jw4(weight: Float, fill: Boolean): Modifier = LayoutPolicies.weight(weight, fill)
/** Modifier.then under its R8 name. */
fun Modifier.d(other: Modifier): Modifier = then(other)

// ---- the layout scopes' singletons (internal objects that Java hands on) and their R8-named members ----
object mm0 { @JvmField val a: androidx.compose.foundation.layout.BoxScope = LayoutPolicies.boxScope() }
object st7 { @JvmField val a: androidx.compose.foundation.layout.RowScope = LayoutPolicies.rowScope() }
fun androidx.compose.foundation.layout.BoxScope.a(m: Modifier, alignment: Alignment): Modifier = with(this) { m.align(alignment) }
fun androidx.compose.foundation.layout.BoxScope.b(m: Modifier): Modifier = with(this) { m.matchParentSize() }

// ---- ui CompositionLocals (CompositionLocalsKt) under R8 names, in declaration order ----
object oj1 {
    @JvmField val a = androidx.compose.ui.platform.LocalAccessibilityManager
    @JvmField val e = androidx.compose.ui.platform.LocalClipboardManager
    @JvmField val g = androidx.compose.ui.platform.LocalGraphicsContext
    @JvmField val h = androidx.compose.ui.platform.LocalDensity
    @JvmField val i = androidx.compose.ui.platform.LocalFocusManager
    @JvmField val k = androidx.compose.ui.platform.LocalFontFamilyResolver
    @JvmField val l = androidx.compose.ui.platform.LocalHapticFeedback
    @JvmField val n = androidx.compose.ui.platform.LocalLayoutDirection
}

// ---- semantics, layoutId, offset, content scale ----
object k38 {
    @JvmStatic fun b(m: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        m.semantics(mergeDescendants, properties as androidx.compose.ui.semantics.SemanticsPropertyReceiver.() -> Unit)
}
object pn4 {
    @JvmStatic fun C(layoutId: Any): Modifier = Modifier.layoutId(layoutId)
    /** A string resource read outside composition. */
    @JvmStatic fun x(id: Int): String = ResourceStrings.get(id, null)
    /**
     * BoxWithConstraints(modifier, contentAlignment, content), R8-shrunk (propagateMinConstraints gone); [default] bit 0
     * modifier, 1 alignment. Its content reads the constraints (ScreenLambda kind 0: BoxWithConstraintsScope's maxHeight
     * and align); a BoxWithConstraintsScope is a BoxScope, as the other callers' content takes it.
     */
    @JvmStatic fun b(modifier: Modifier?, contentAlignment: Alignment?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int) =
        composer.callComposable {
            androidx.compose.foundation.layout.BoxWithConstraints(if (default and 1 != 0 || modifier == null) Modifier else modifier,
                if (default and 2 != 0 || contentAlignment == null) Alignment.TopStart else contentAlignment,
                content = content.asContent<@Composable androidx.compose.foundation.layout.BoxWithConstraintsScope.() -> Unit>())
        }
}
object mx1 { @JvmStatic fun M(m: Modifier, x: Float, y: Float): Modifier = m.offset(x.dp, y.dp) }
object dn1 {
    @JvmField val a: androidx.compose.ui.layout.ContentScale = androidx.compose.ui.layout.ContentScale.Crop
    @JvmField val b: androidx.compose.ui.layout.ContentScale = androidx.compose.ui.layout.ContentScale.Fit
}

// ---- material3 Icon / IconButton and foundation Canvas, called with the caller's composer ----
object g14 {
    /** Icon(imageVector, contentDescription, modifier, tint); $default bit 3 = tint. */
    @JvmStatic fun a(icon: androidx.compose.ui.graphics.vector.ImageVector, description: String?, modifier: Modifier?, tint: Long,
                     composer: Composer, changed: Int, default: Int) = composer.callComposable {
        androidx.compose.material3.Icon(icon, description, modifier ?: Modifier,
            if (default and 8 != 0) androidx.compose.material3.LocalContentColor.current else tint.asColor())
    }
    /** Icon(painter, contentDescription, modifier, tint); $default bit 3 = tint. */
    @JvmStatic fun b(painter: androidx.compose.ui.graphics.painter.Painter, description: String?, modifier: Modifier?, tint: Long,
                     composer: Composer, changed: Int, default: Int) = composer.callComposable {
        androidx.compose.material3.Icon(painter, description, modifier ?: Modifier,
            if (default and 8 != 0) androidx.compose.material3.LocalContentColor.current else tint.asColor())
    }
}
object il5 {
    @JvmStatic fun a(m: Modifier, onDraw: Function1<*, *>, composer: Composer, changed: Int) =
        composer.callComposable { androidx.compose.foundation.Canvas(m, onDraw as androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit) }
    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content); $default bit 1 modifier, bit 2 enabled. */
    @JvmStatic fun i(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
                     content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int) = composer.callComposable {
        androidx.compose.material3.IconButton({ onClick.invoke() }, if (default and 2 != 0 || modifier == null) Modifier else modifier,
            if (default and 4 != 0) true else enabled,
            content = content as @Composable () -> Unit)
    }
}
/** The content of an inlined layout node, then the node's end (ComposerImpl.end(isNode)). */
object l53 {
    @JvmStatic fun r(changed: Int, content: Function2<*, *, *>, composer: Composer, isNode: Boolean) {
        (content as Function2<Composer, Int, Any?>).invoke(composer, changed)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
}
object ContentHelpers {
    @JvmStatic fun invokeContent(changed: Int, content: Function2<*, *, *>, composer: Composer, isNode: Boolean) =
        l53.r(changed, content, composer, isNode)
}

// ---- string resources read in composition ----
object StringResources {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = composer.callComposable { androidx.compose.ui.res.stringResource(id) }
    @JvmStatic fun stringResource(id: Int, composer: Composer, changed: Int): String = stringResource(id, composer)
    @JvmStatic fun get(id: Int, composer: Composer): String = stringResource(id, composer)
    @JvmStatic fun getStringRes(id: Int, composer: Composer): String = stringResource(id, composer)
    @JvmStatic fun string(id: Int, composer: Composer): String = stringResource(id, composer)
    @JvmStatic fun format(id: Int, args: Array<Any?>, composer: Composer): String =
        composer.callComposable { androidx.compose.ui.res.stringResource(id, *args.map { it ?: "null" }.toTypedArray()) }
    @JvmStatic fun formattedStringResource(id: Int, args: Array<Any?>, composer: Composer): String = format(id, args, composer)
}

// ---- LayoutHelpers: units, spacer and padding, as in LengthUtils ----
object LayoutHelpers {
    @JvmStatic fun sp(v: Int): Long = packSp(v.toFloat())
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = yk4.i(composer, modifier)
    @JvmStatic fun Spacer(composer: Composer, modifier: Modifier) = yk4.i(composer, modifier)
    @JvmStatic fun padding(m: Modifier, horizontal: Float, vertical: Float): Modifier = yk4.G(m, horizontal, vertical)
    @JvmStatic fun paddingSymmetric(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun paddingSymmetricMask(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun paddingWithDefaults(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = yk4.H(m, horizontal, vertical, mask)
    @JvmStatic fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = yk4.I(m, start, top, end, bottom)
    @JvmStatic fun padding4(m: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = yk4.I(m, start, top, end, bottom)
    @JvmStatic fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = yk4.J(m, start, top, end, bottom, mask)
    @JvmStatic fun paddingWithDefaults(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        yk4.J(m, start, top, end, bottom, mask)
    @JvmStatic fun paddingEdges(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        yk4.J(m, start, top, end, bottom, mask)
    @JvmStatic fun paddingEdgesWithDefaults(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        yk4.J(m, start, top, end, bottom, mask)
}

// ---- composable lambdas and rememberSaveable under SaveableUtils' names ----
object SaveableUtils {
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda = LayoutPolicies.rememberLambda(key, block, composer)
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda = LayoutPolicies.rememberLambda(key, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda = LayoutPolicies.rememberLambda(key, block, composer)
    @JvmStatic fun composableOf(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda = LayoutPolicies.rememberLambda(key, block, composer)
    /** rememberSaveable(*inputs, init = init) with the auto saver. */
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, init: Function0<*>, composer: Composer, changed: Int): Any? =
        composer.callComposable { androidx.compose.runtime.saveable.rememberSaveable(*inputs) { init.invoke() as Any } }
    /** rememberSaveable(*inputs, saver = saver, init = init). */
    @JvmStatic fun rememberSaved(inputs: Array<Any?>, saver: Saver<Any?, Any>, init: Function0<*>, composer: Composer, changed: Int): Any? =
        composer.callComposable { androidx.compose.runtime.saveable.rememberSaveable(*inputs, saver = saver as Saver<Any, Any>) { init.invoke() as Any } }
    /** The root's log line when it sends a logged-out user away from a key (the redirect itself is RedirectEffect). */
    @JvmStatic fun replaceDestination(current: RouteNavKey, previous: RouteNavKey?) {
        android.util.Log.d("Navigation", "logged out: redirect from $current (previous $previous) to login")
    }
}
object ComposableLambdas { @JvmStatic fun remember(key: Int, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda = LayoutPolicies.rememberLambda(key, block, composer) }

/** kotlin.jvm.functions.Function3 under its R8 name: invoke is `a` (a composable content lambda with scope, composer, $changed). */
typealias ef3 = Function3<Any?, Any?, Any?, Any?>
fun <A, B, C, R> Function3<A, B, C, R>.a(p1: A, p2: B, p3: C): R = invoke(p1, p2, p3)

// Static helpers that the lowered Java screens call under R8 names, handing on to the real library.

/**
 * material3's indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
 * (CircularProgressIndicator-4lLiAd8: the same arguments); bits of [default] by that order.
 */
object o27 {
    @JvmStatic fun a(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, default: Int,
    ) {
        fun dflt(bit: Int) = default and (1 shl bit) != 0
        composer.callComposable {
            CircularProgressIndicator(
                modifier = if (dflt(0) || modifier == null) Modifier else modifier,
                color = if (dflt(1)) ProgressIndicatorDefaults.circularColor else color.asColor(),
                strokeWidth = if (dflt(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (dflt(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else trackColor.asColor(),
                strokeCap = if (dflt(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else strokeCaps[strokeCap],
                gapSize = if (dflt(5)) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else gapSize.dp,
            )
        }
    }
    private val strokeCaps = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)
}

/**
 * TextStyle.copy, R8-shrunk to 9 arguments (`w09.a(style, color, fontSize, fontWeight, _, _, lineHeight, _, _, mask)`;
 * Java callers say `TextStyleCopy.a`, since `w09` is TextStyle's typealias). The bits of [default] keep
 * TextStyle.copy's own positions: 0 color, 1 fontSize, 2 fontWeight, 17 lineHeight. The callers give nothing
 * in the other four slots (their bits stay set), so those are not read.
 */
object TextStyleCopy {
    @JvmStatic fun a(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, a4: Any?, a5: Long, lineHeight: Long,
        a7: Any?, a8: Any?, default: Int,
    ): TextStyle {
        fun given(bit: Int) = default and (1 shl bit) == 0
        return style.copy(
            color = if (given(0)) color.asColor() else style.color,
            fontSize = if (given(1)) fontSize.asTextUnit() else style.fontSize,
            fontWeight = if (given(2)) fontWeight else style.fontWeight,
            lineHeight = if (given(17)) lineHeight.asTextUnit() else style.lineHeight,
        )
    }
}

/** BoxWithConstraintsScope (`om0`): its R8 `b()` and `c()` are maxHeight and maxWidth, in dp (mangled, so Java needs these). */
fun boxMaxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value
fun boxMaxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

// ---- the lowered viewModel() of lifecycle-viewmodel-compose (RegisterScreenKt, SettingsScreenKt) ----
/** LocalViewModelStoreOwner.current (null when none is provided). */
object jc5 {
    @JvmStatic fun a(composer: Composer): ViewModelStoreOwner? = composer.callComposable { LocalViewModelStoreOwner.current }
}
/** CreationExtras.Empty, the extras of an owner that has no default factory. */
object dt1 { @JvmField val b: CreationExtras = CreationExtras.Empty }
/** The KClass of a Java class (kotlin's Reflection.getOrCreateKotlinClass). */
object ua7 { @JvmStatic fun a(type: Class<*>): KClass<*> = type.kotlin }
/** kotlin's NoWhenBranchMatchedException, thrown where an exhaustive `when` finds no branch. */
object xf0 { @JvmStatic fun k(): Nothing = throw NoWhenBranchMatchedException() }

// ---- invented holders of the Java screens (zero line mends: the objects stand under the callers' names) ----
/** CreationExtras.Empty under its invented name. */
object EmptyExtras { @JvmField val INSTANCE: CreationExtras = CreationExtras.Empty }
/** LocalViewModelStoreOwner.current under its invented name. */
object LocalStoreOwnerProvider {
    @JvmStatic fun current(composer: Composer): ViewModelStoreOwner? = jc5.a(composer)
}

/** LaunchedEffect and DisposableEffect under the invented names and argument orders their callers use. */
object Effects {
    private fun suspendBlock(block: Function2<*, *, *>) = block as suspend CoroutineScope.() -> Unit
    private fun disposeBlock(block: Function1<*, *>) = block as DisposableEffectScope.() -> DisposableEffectResult
    @JvmStatic fun launchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) =
        composer.callComposable { LaunchedEffect(key, suspendBlock(block)) }
    @JvmStatic fun LaunchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) = launchedEffect(composer, key, block)
    @JvmStatic fun launchedEffectSingle(composer: Composer, key: Any?, block: Function2<*, *, *>) = launchedEffect(composer, key, block)
    /** One key, or an array of keys (LaunchedEffect(vararg keys)). */
    @JvmStatic fun launchedEffect(keys: Any?, block: Function2<*, *, *>, composer: Composer) = composer.callComposable {
        if (keys is Array<*>) LaunchedEffect(*keys, block = suspendBlock(block)) else LaunchedEffect(keys, suspendBlock(block))
    }
    @JvmStatic fun launchedEffectKeys(keys: Array<Any?>, block: Function2<*, *, *>, composer: Composer) = launchedEffect(keys, block, composer)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        composer.callComposable { LaunchedEffect(key1, key2, suspendBlock(block)) }
    @JvmStatic fun launchedEffectPair(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = launchedEffect(key1, key2, block, composer)
    @JvmStatic fun launch(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = launchedEffect(key1, key2, block, composer)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) =
        composer.callComposable { LaunchedEffect(key1, key2, key3, suspendBlock(block)) }
    @JvmStatic fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) =
        composer.callComposable { DisposableEffect(key, disposeBlock(effect)) }
    @JvmStatic fun disposableEffect(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) =
        composer.callComposable { DisposableEffect(key1, key2, disposeBlock(effect)) }
    @JvmStatic fun disposableEffectPair(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) = disposableEffect(key1, key2, effect, composer)
}

/** Modifier.semantics under its invented holder. */
object SemanticsModifiers {
    @JvmStatic fun semantics(m: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        m.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
    @JvmStatic fun semantics(m: Modifier, properties: Function1<*, *>): Modifier = semantics(m, false, properties)
    @JvmStatic fun withSemantics(m: Modifier, properties: Function1<*, *>): Modifier = semantics(m, false, properties)
}

/** The KClass of a Java class, under the names the viewModel() callers use (kotlin's getOrCreateKotlinClass). */
object ClassRefs {
    @JvmStatic fun kotlinClass(type: Class<*>): KClass<*> = type.kotlin
    @JvmStatic fun kclass(type: Class<*>): KClass<*> = type.kotlin
    @JvmStatic fun kotlinClassOf(type: Class<*>): KClass<*> = type.kotlin
}

/** FontWeight's constants under the invented holder (only the weights whose names say which). */
object FontWeights {
    @JvmField val normal: FontWeight = FontWeight.Normal
    @JvmField val medium: FontWeight = FontWeight.Medium
    @JvmField val Medium: FontWeight = FontWeight.Medium
    @JvmField val semiBold: FontWeight = FontWeight.SemiBold
    @JvmField val bold: FontWeight = FontWeight.Bold
}

/** material3's LocalTypography (internal to material3; LayoutPolicies reaches it from Java) under the invented holder. */
object TypographyLocals {
    @JvmField val localTypography = LayoutPolicies.typography()
    @JvmField val LocalTypography = localTypography
    @JvmField val local = localTypography
}

// Static helpers that the lowered Java files call under invented names, handing on to
// the real library.

/** RoundedCornerShape under its Dp factories (RoundedCornerShape-0680j_4, RoundedCornerShape-a9UjIt4$default). */
object DpFactory {
    @JvmStatic fun create(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    @JvmStatic fun roundedAll(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    @JvmStatic fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    /** topStart, topEnd, bottomEnd with the $default mask (bit 0 topStart .. bit 3 bottomStart; a default corner is 0 dp). */
    @JvmStatic fun rounded(topStart: Float, topEnd: Float, bottomEnd: Float, mask: Int): RoundedCornerShape =
        RoundedCornerShape(
            topStart = if (mask and 1 != 0) 0.dp else topStart.dp,
            topEnd = if (mask and 2 != 0) 0.dp else topEnd.dp,
            bottomEnd = if (mask and 4 != 0) 0.dp else bottomEnd.dp,
            bottomStart = 0.dp,
        )
    @JvmField val CircleShape: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
}

/** CornerSize(size.dp) (DpCornerSize is private in foundation; Java constructs it under this name). */
class CornerExtent(size: Float) : CornerSize by CornerSize(size.dp)

/** RoundedCornerShape(size.dp) under the name CommonUtilsKt calls. */
object RoundedShapes {
    @JvmStatic fun rounded(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}

/** painterResource(id) for the lowered Java callers ($changed is not needed by the real one). */
object PainterResources {
    @JvmStatic fun painterResource(id: Int, changed: Int, composer: Composer): Painter =
        composer.callComposable { androidx.compose.ui.res.painterResource(id) }
}

/** TextAlign boxed under another name (see TextAlignment). */
class TextAlignValue(value: Int) : TextAlignment(value)

/**
 * The lowered TextStyle.copy (TextStyleCopy.a) with the platform style its callers pass: bit 19 of the
 * $default mask is platformStyle, which TextStyleCopy does not apply (as CheckInComponents writes it,
 * PlatformTextStyle(includeFontPadding = false)).
 */
object TextStyleFactory {
    @JvmStatic fun copy(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, a4: Any?, a5: Long, lineHeight: Long,
        platformStyle: PlatformTextStyle?, a8: Any?, default: Int,
    ): TextStyle {
        val copied = TextStyleCopy.a(style, color, fontSize, fontWeight, a4, a5, lineHeight, platformStyle, a8, default)
        return if (default and (1 shl 19) == 0) copied.copy(platformStyle = platformStyle) else copied
    }
}
