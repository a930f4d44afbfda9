/*
 * Collects fixed default values for a component: a text style key, a step count, sizes held as
 * floats, and text sizes and weights for labels and values.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public abstract class ComponentDefaults {
    public static final ContentKey2 defaultTextStyle = ConfigOptions.DEFAULT_KEY;
    public static final int defaultSteps;
    public static final float defaultElevation;
    public static final float trackSpacing;
    public static final float thumbSize;
    public static final float strokeWidth;
    public static final float iconSpacing;
    public static final long labelFontSize;
    public static final FontWeight labelFontWeight;
    public static final long valueFontSize;
    public static final long letterSpacing;

    static {
        // Set once in the static initializer when the class is first loaded.
        defaultSteps = 5;
        defaultElevation = 12.0f;
        trackSpacing = 8.0f;
        thumbSize = 24.0f;
        strokeWidth = 1.0f;
        iconSpacing = 8.0f;
        // Text sizes and letter spacing are kept as long values produced by LengthUtils rather
        // than as floats.
        labelFontSize = LengthUtils.sp(14);
        labelFontWeight = FontWeight.Medium;
        valueFontSize = LengthUtils.sp(20);
        letterSpacing = LengthUtils.textUnit(0.1f, 4294967296L);
    }
}
