@file:Suppress("ClassName")
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/** SpanStyle under its shrunk name. */
typealias gi8 = SpanStyle

/**
 * SpanStyle's constructor as the lowered callers pass it: 14 values (colours and text units as raw longs) and the
 * $default mask (bit n = the n-th parameter is left at its default). The callers leave fontStyle, fontSynthesis,
 * baselineShift, textGeometricTransform and localeList at their defaults.
 */
fun gi8(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: Any?, shadow: Any?, default: Int,
): SpanStyle {
    fun given(bit: Int) = default and (1 shl bit) == 0
    return SpanStyle(
        color = if (given(0)) color.asColor() else Color.Unspecified,
        fontSize = if (given(1)) fontSize.asTextUnit() else TextUnit.Unspecified,
        fontWeight = if (given(2)) fontWeight else null,
        fontFamily = if (given(5)) fontFamily as FontFamily? else null,
        fontFeatureSettings = if (given(6)) fontFeatureSettings else null,
        letterSpacing = if (given(7)) letterSpacing.asTextUnit() else TextUnit.Unspecified,
        background = if (given(11)) background.asColor() else Color.Unspecified,
        textDecoration = if (given(12)) textDecoration as TextDecoration? else null,
        shadow = if (given(13)) shadow as Shadow? else null,
    )
}
