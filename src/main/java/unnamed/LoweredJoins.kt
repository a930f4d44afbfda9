@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "unused")
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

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
