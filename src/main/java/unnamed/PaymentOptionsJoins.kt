package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

// gifts5: the names PaymentOptionsContent.kt (the recharge product card, a lazy grid item's content) calls, joined to
// Compose, foundation and material3. Its alignments, colours and the two lost item views (coin image, tag label) are
// written from the file; the colours are readable placeholders (the app's palette survives nowhere).

/** A lazy list item's content as a lowered lambda: (item scope, index, composer, changed). */
typealias ComposableItemContent = (Any?, Any?, Any?, Any?) -> Any?

typealias ItemScope = LazyGridItemScope

/** The inlined Box's measure policy. */
object BoxLayout {
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean) = LayoutPolicies.box(alignment, propagateMinConstraints)
}

object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        LayoutPolicies.column(arrangement, alignment, composer, changed)
}

object RowLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        LayoutPolicies.row(arrangement, alignment, composer, changed)
}

/** The card's alignments: the card's box and price box centre their content, the column centres it across, rows centre it up and down. */
object UiConstants {
    @JvmField val itemBoxAlignment: Alignment = Alignment.TopStart
    @JvmField val columnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val priceBoxAlignment: Alignment = Alignment.Center
    @JvmField val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val footerRowAlignment: Alignment.Vertical = Alignment.Top
}

/** The ComposeUiNode factory and setters of an inlined Layout. */
object UiNodeOps {
    @JvmField val nodeFactory: Function0<*> = NodeSetters.CONSTRUCTOR
    @JvmField val setMeasurePolicy: Function2<*, *, *> = NodeSetters.SET_MEASURE_POLICY
    @JvmField val setLocals: Function2<*, *, *> = NodeSetters.SET_LOCAL_MAP
    @JvmField val setKeyHash: Function2<*, *, *> = NodeSetters.SET_KEY_HASH
    @JvmField val keyHashAction: Function1<*, *> = NodeSetters.RECONCILE
    @JvmField val setModifier: Function2<*, *, *> = NodeSetters.SET_MODIFIER
}

object ComposeSupport {
    /** The key hash set on the node (Updater.set), then the node reconciled, as the first box of the card does in two calls. */
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, setter: Function2<*, *, *>, updater: Composer, action: Function1<*, *>) {
        bf0.T(composer, hash, setter)
        bf0.O(updater, action)
    }
}

object ComposerSentinels { @JvmField val empty: Any = Composer.Empty }

/** Padding, sp and Spacer under the card's names (the `OrDefault` forms take the $default mask; defaults are 0). */
object LayoutUnits {
    @JvmStatic fun paddingOrDefault(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        m.padding(start.dp, top.dp, end.dp, bottom.dp)
    @JvmStatic fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = m.padding(start.dp, top.dp, end.dp, bottom.dp)
    @JvmStatic fun symmetricPaddingOrDefault(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        m.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun symmetricPadding(m: Modifier, horizontal: Float, vertical: Float): Modifier = m.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun sp(value: Int): Long = packSp(value.toFloat())
    @JvmStatic fun spOf(value: Double): Long = packSp(value.toFloat())
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = composer.callComposable { Spacer(modifier) }
}

object DrawModifiers { @JvmStatic fun clip(m: Modifier, shape: Shape): Modifier = m.clip(shape) }

val AppColors.itemBackground: Long get() = Color(0xFFF6F3FF).value.toLong()
val AppColors.priceBackground: Long get() = Color(0xFF7B5CFA).value.toLong()
val AppColors.titleColor: Long get() = Color(0xFF1A1A1A).value.toLong()
val AppColors.contentColor: Long get() = Color.White.value.toLong()

val ChatUtils.rectangleShape: Shape get() = RectangleShape

val Arrangements.defaultArrangement: Arrangement.HorizontalOrVertical get() = Arrangement.spacedBy(0.dp)

/** background(brush, shape) with its $default mask (bit 1: the shape, rectangle). */
fun BackgroundModifiers.gradientBackground(m: Modifier, brush: Brush, shape: Shape?, mask: Int): Modifier =
    m.background(brush, if (mask and 2 != 0 || shape == null) RectangleShape else shape)

/** The card's click: hands its item to onSelect. */
class ClickCallback<T>(private val onSelect: (T) -> Unit, private val item: T, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = onSelect(item)
}

/** The spinner's semantics: the processing text as its content description. */
class SemanticsDescription(private val description: String, @Suppress("UNUSED_PARAMETER") kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}

/** The alignment of a spaced arrangement (the price row centres its spinner and price). */
class ArrangementAlign(@Suppress("UNUSED_PARAMETER") kind: Int) {
    val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
}

fun SpacedArrangement(space: Float, rtlMirror: Boolean, align: ArrangementAlign): Arrangement.Horizontal =
    Arrangement.spacedBy(space.dp, align.alignment)

/** RowScope.weight's element. */
fun WeightModifier(weight: Float, fill: Boolean): Modifier = LayoutPolicies.weight(weight, fill)

object Preconditions { @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message) }

object ColorUtils { @JvmStatic fun fromArgb(argb: Long): Long = Color(argb.toInt()).value.toLong() }

fun ColorValue(value: Long): Color = value.asColor()

/** Brush.linearGradient(colors, start, end) with the offsets packed as two float bits. */
fun GradientBrush(colors: List<Color>, stops: List<Float>?, start: Long, end: Long): Brush =
    Brush.linearGradient(colors, unpackOffset(start), unpackOffset(end))

private fun unpackOffset(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

/** TextStyle(color, fontSize, fontWeight, letterSpacing, textAlign, ..., lineHeight) as the compact price passes it. */
fun TextStyleSpec(
    color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int, textDirection: Int,
    lineHeight: Long, fontFamily: Any?, shadow: Any?, mask: Int,
): TextStyle = TextStyle(color = color.asColor(), fontSize = fontSize.asTextUnit(), fontWeight = fontWeight, textAlign = TextAlign.Center)

fun AutoSizeSpec(minFontSize: Long, maxFontSize: Long, stepSize: Long): TextAutoSize =
    TextAutoSize.StepBased(minFontSize.asTextUnit(), maxFontSize.asTextUnit(), stepSize.asTextUnit())

object BasicTextViews {
    /** BasicText(text, style, maxLines, autoSize), the other parameters at their defaults. */
    @JvmStatic fun basicText(
        text: String, modifier: Modifier?, style: TextStyle, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        autoSize: TextAutoSize, composer: Composer, changed: Int, mask: Int,
    ) = composer.callComposable { BasicText(text, modifier ?: Modifier, style, maxLines = maxLines, autoSize = autoSize) }
}

typealias TextViews = TextKt

object ProgressIndicators {
    /** CircularProgressIndicator(modifier, color, strokeWidth); the track, cap and gap at their defaults. */
    @JvmStatic fun circular(
        modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, mask: Int,
    ) = composer.callComposable { CircularProgressIndicator(modifier, color.asColor(), strokeWidth.dp) }
}

/** The card's two views that survive nowhere: the SKU's coin art and its tag. */
object PaymentItemViews {
    @JvmStatic fun coinImage(item: RechargeProductUiModel, modifier: Modifier, composer: Composer, changed: Int) =
        composer.callComposable { AsyncImage(item.icon, null, modifier) }

    @JvmStatic fun tagLabel(item: RechargeProductUiModel, modifier: Modifier, composer: Composer, changed: Int) =
        composer.callComposable { Text(item.tagContent, modifier, maxLines = 1) }
}

/** The card's names for the product's fields. */
val RechargeProductUiModel.amountText: String get() = totalCoin
val RechargeProductUiModel.priceText: String get() = formattedPrice
val RechargeProductUiModel.tagStyle: Int get() = tagType
val RechargeProductUiModel.tagText: String get() = tagContent
val RechargeProductUiModel.tagPlacement: Int get() = skuType
