package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The static members that the app's files call on `AppHelpers`, whose first-commit class (AppHelpers.java) is an
 * R8-merged holder of library code and stays out of the build (its line in build/excluded.txt). Java callers:
 * ProfileMenuActionSelected (noWhenBranch) and DialogLambda (PermissionRationale); the other files that name AppHelpers
 * (HandlerDispatcher, IconSwitchComposable, TinkKeyManager) are library copies that are not built. Only one
 * `AppHelpers` is built: this one.
 */
object AppHelpers {
    /** A Kotlin `when` over a sealed or enum value met a case it does not cover. */
    @JvmStatic
    fun noWhenBranch() {
        throw NoWhenBranchMatchedException()
    }

    /**
     * DialogLambda's mode 1 calls the notification-permission card under this name: the same composable as
     * NotificationPermissionCard (title, message, button text, onConfirm, onDismiss, modifier), which survives whole
     * in AppHelpers.java and was moved to NotificationPermissionKt.java.
     */
    @JvmStatic
    fun PermissionRationale(
        title: String, message: String, confirmText: String, onPrimary: Function0<*>, onSecondary: Function0<*>,
        modifier: Modifier?, composer: Composer, changed: Int,
    ) = NotificationPermissionKt.NotificationPermissionCard(title, message, confirmText, onPrimary, onSecondary, modifier, composer, changed)
}

/**
 * The names that the notification-permission card (NotificationPermissionKt.java, moved out of AppHelpers.java)
 * calls under R8 or invented names defined nowhere, handing on to the real library. The palette survives nowhere:
 * iconTint and secondaryText are readable placeholders (accent is ColorPalette's).
 */
object NotificationCardJoins {
    @JvmField val iconTint: Long = Color(0xFF1F1F1F).value.toLong()
    @JvmField val secondaryText: Long = Color(0xFF6B6B6B).value.toLong()

    /** background(brush, shape, alpha) with its $default mask (bit 2 alpha). */
    @JvmStatic fun background(m: Modifier, brush: Brush, shape: Shape, mask: Int): Modifier = m.background(brush, shape)

    /** offset(x, y) in dp, with its $default mask (bit 0 x). */
    @JvmStatic fun offset(m: Modifier, x: Float, y: Float, mask: Int): Modifier = m.offset(if (mask and 1 != 0) 0.dp else x.dp, y.dp)
    @JvmStatic fun offset(m: Modifier, x: Float, y: Float): Modifier = m.offset(x.dp, y.dp)

    @JvmStatic fun color(value: Long): Any = value.asColor()

    /** Brush.verticalGradient(colors, startY, endY, tileMode) with its $default mask (bit 1 startY, 2 endY, 3 tileMode). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun verticalGradient(colors: List<*>, startY: Float, mask: Int): Brush =
        Brush.verticalGradient(colors as List<Color>, if (mask and 2 != 0) 0f else startY)

    /** The inlined Modifier.blur(radius): a graphics layer with a blur effect when the radius is above zero. */
    @JvmStatic fun blur(m: Modifier, radius: Float): Modifier = m.blur(radius.dp)

    /** material3 Icon(imageVector, contentDescription, modifier, tint). */
    @JvmStatic fun Icon(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, mask: Int) =
        composer.callComposable { androidx.compose.material3.Icon(icon, contentDescription, modifier, tint.asColor()) }

    /** TextStyle(color, fontSize, fontWeight, letterSpacing, ..., lineHeight), the unset ones at their defaults. */
    @JvmStatic fun textStyle(
        color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, fontStyle: Int, fontSynthesis: Int,
        lineHeight: Long, fontFamily: Any?, shadow: Any?, mask: Int,
    ): TextStyle = TextStyle(fontSize = fontSize.asTextUnit(), fontWeight = fontWeight, lineHeight = lineHeight.asTextUnit())

    /** ButtonDefaults.buttonColors(containerColor, contentColor, ...) with its $default mask (bit 2, 3: the disabled colours). */
    @JvmStatic fun buttonColors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, mask: Int): ButtonColors =
        composer.callComposable { ButtonDefaults.buttonColors(containerColor = container.asColor(), contentColor = content.asColor()) }

    /** The button's label, the card's button text (its lambda class, an R8 lambda of kind 6, survives nowhere). */
    class ButtonLabel(private val text: String) : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            val c = composer as Composer
            val flags = changed as Int
            if (c.shouldExecute(flags and 17 != 16, flags and 1)) c.callComposable { Text(text) } else c.skipToGroupEnd()
            return Unit
        }
    }
}

/** The card's restart lambda: the same call again with the caller's arguments and the forced bit. */
class NotificationCardRestart(
    private val title: String, private val message: String, private val buttonText: String, private val onConfirm: Function0<*>,
    private val onDismiss: Function0<*>, private val modifier: Modifier?, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) =
        NotificationPermissionKt.NotificationPermissionCard(title, message, buttonText, onConfirm, onDismiss, modifier, composer,
            LayoutPolicies.updateChangedFlags(changed or 1))
}
