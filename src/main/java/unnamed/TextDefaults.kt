/*
 * Holds default text values and merges explicit text attributes over a base TextStyle.
 * mergeTextStyle first tests whether each argument is unspecified or equal to the base's value,
 * and in that case returns base itself. Otherwise it resolves a brush from tf or color, reconciles
 * that brush with the base brush, and fills each remaining field from the argument or from base.
 * Unspecified means null for objects, 16L for colors and lineHeight, and zero type bits for
 * fontSize and letterSpacing.
 */
package unnamed

object TextDefaults {
    @JvmField
    val DefaultColor: Long = ColorDefaults.TextColor

    @JvmField
    val DefaultFontSize: Long = textSizeUnit(14)

    // 16L is the value of an unspecified color.
    @JvmField
    val DefaultBrush: Brush =
        if (ColorDefaults.BrushColor != 16L) SolidColor(ColorDefaults.BrushColor) else BrushEmpty.Empty

    @JvmField
    val DefaultLetterSpacing: Long = textSizeUnit(0)

    /**
     * Returns [base] when none of the given values changes it. Otherwise builds a new style in which
     * every unspecified value (null, 16L for colors, a text unit whose type bits are zero) falls back
     * to the value of [base].
     */
    @JvmStatic
    fun mergeTextStyle(
        base: TextStyle,
        color: Long,
        tf: TextForeground?,
        alpha: Float,
        fontSize: Long,
        fontFamily: FontFamily?,
        weight: FontWeight?,
        fontStyle: FontStyle?,
        textDecoration: TextDecoration?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        shadow: Shadow?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleList2?,
        lineHeight: Long,
        synthesis: FontSynthesis?,
        platformTextStyle: PlatformTextStyle?,
        drawStyle: DrawStyle?
    ): TextStyle {
        // Bits 32-39 hold the unit type of a text unit; zero means the unit is unspecified.
        if (((fontSize and 0xff00000000L) == 0L || TextUnitUtils.isSameValue(fontSize, base.fontSize)) &&
            (tf != null || color == 16L || ColorComparisons.equalsImpl(color, base.brush.color)) &&
            (weight == null || weight == base.fontWeight) &&
            (fontFamily == null || fontFamily == base.fontFamily) &&
            (textDecoration == null || textDecoration === base.textDecoration) &&
            ((letterSpacing and 0xff00000000L) == 0L || TextUnitUtils.isSameValue(letterSpacing, base.letterSpacing)) &&
            (synthesis == null || synthesis == base.fontSynthesis) &&
            tf == base.brush.foreground &&
            (tf == null || alpha == base.brush.alpha) &&
            (fontStyle == null || fontStyle == base.fontStyle) &&
            (fontFeatureSettings == null || fontFeatureSettings == base.fontFeatureSettings) &&
            (shadow == null || shadow == base.shadow) &&
            (textGeometricTransform == null || textGeometricTransform == base.textGeometricTransform) &&
            (localeList == null || localeList == base.localeList) &&
            (lineHeight == 16L || ColorComparisons.equalsImpl(lineHeight, base.lineHeight)) &&
            (platformTextStyle == null || platformTextStyle == base.platformStyle) &&
            (drawStyle == null || drawStyle == base.drawStyle)
        ) {
            // The test requires tf to equal the base brush's foreground, so any other tf, or a
            // null tf over a base that has one, forces a rebuild; when tf is given, color is not
            // compared, and textDecoration is compared by identity.
            return base
        }

        // tf takes precedence over color; with tf null and color 16L the new brush is Empty, which
        // lets the base brush survive below.
        val solidColor: Brush = if (tf != null) {
            when (tf) {
                is ShaderBrushHolder -> {
                    // The holder's color is tinted with alpha, and a tint that comes out as the
                    // unspecified 16L gives Empty.
                    val tinted = AlphaUtils.withAlpha(alpha, tf.color)
                    if (tinted != 16L) SolidColor(tinted) else BrushEmpty.Empty
                }
                is ShaderBrush -> CustomBrush(tf, alpha)
                else -> throw NoWhenBranchMatchedException()
            }
        } else if (color != 16L) {
            SolidColor(color)
        } else {
            BrushEmpty.Empty
        }

        val baseBrush = base.brush
        val isCustom = solidColor is CustomBrush
        var brush = solidColor
        // Two CustomBrush values merge: the new shader is kept, and a NaN alpha inherits the
        // base's, so NaN over a base alpha of 0.5 gives 0.5.
        if (isCustom && baseBrush is CustomBrush) {
            val custom = solidColor as CustomBrush
            brush = CustomBrush(custom.shader, if (custom.alpha.isNaN()) baseBrush.alpha else custom.alpha)
        } else if ((!isCustom || baseBrush is CustomBrush) &&
            (!isCustom && baseBrush is CustomBrush || solidColor == BrushEmpty.Empty)
        ) {
            // Taken together, the base brush is kept when the new brush is not a CustomBrush and
            // either the base is one or the new brush is Empty. A SolidColor over a base
            // CustomBrush therefore leaves the base in place, while a new CustomBrush over a plain
            // base stays.
            brush = baseBrush
        }

        // Each field falls back on its own rule: fontSize and letterSpacing on zero type bits,
        // lineHeight only when exactly 16L, and the rest on null.
        return TextStyle(
            brush,
            if ((fontSize and 0xff00000000L) == 0L) base.fontSize else fontSize,
            fontFamily ?: base.fontFamily,
            weight ?: base.fontWeight,
            fontStyle ?: base.fontStyle,
            textDecoration ?: base.textDecoration,
            fontFeatureSettings ?: base.fontFeatureSettings,
            if ((letterSpacing and 0xff00000000L) == 0L) base.letterSpacing else letterSpacing,
            shadow ?: base.shadow,
            textGeometricTransform ?: base.textGeometricTransform,
            localeList ?: base.localeList,
            if (lineHeight == 16L) base.lineHeight else lineHeight,
            synthesis ?: base.fontSynthesis,
            platformTextStyle ?: base.platformStyle,
            drawStyle ?: base.drawStyle
        )
    }
}
