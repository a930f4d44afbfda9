@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "unused")
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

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

// ---- State read through its R8 name (callers cast bare, with no type argument) ----
typealias ak8 = State<Any?>

// ---- ButtonDefaults and Button ----
object qp0 {
    @JvmField val a: PaddingValues = ButtonDefaults.ContentPadding
    @JvmField val c: Float = ButtonDefaults.MinWidth.value
    @JvmField val d: Float = ButtonDefaults.MinHeight.value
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
                content = content as @Composable RowScope.() -> Unit,
            )
        }
    }
}
