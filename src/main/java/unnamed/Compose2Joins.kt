@file:Suppress("ClassName", "unused")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlin.reflect.KClass

// Static helpers that the lowered Java screens call under R8 names (part/compose2), handing on to the real library.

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
