/*
 * Turns a line count into packed constraints by measuring two sample strings once with the
 * resolved style and extrapolating linearly from them. The first width becomes scaleStep, and the
 * difference between the second and first widths becomes baseOffset. Both are cached on the first
 * call and reused on every later call.
 */
package unnamed;

import androidx.compose.ui.unit.Constraints;

public final class LineMeasurer {
    public final LayoutDirection layoutDirection;
    public final TextStyleFactory typeface;
    public final DensityImpl density;
    public final FontLoader fontLoader;

    public final TextStyleFactory resolvedTypeface;
    public float scaleStep;
    public float baseOffset;

    public LineMeasurer(LayoutDirection layoutDirection, TextStyleFactory typeface, DensityImpl density, FontLoader fontLoader) {
        this.layoutDirection = layoutDirection;
        this.typeface = typeface;
        this.density = density;
        this.fontLoader = fontLoader;
        this.resolvedTypeface = StyleResolver.resolve(typeface, layoutDirection);
        // NaN marks both values as not yet measured; mapLineOffset measures again while either one
        // is NaN.
        this.baseOffset = Float.NaN;
        this.scaleStep = Float.NaN;
    }

    public final long mapLineOffset(int lineIndex, long maxDimension) {
        float step = scaleStep;
        float offset = baseOffset;
        int resultValue;
        if (Float.isNaN(step) || Float.isNaN(offset)) {
            String firstString = MeasureStrings.first;
            MeasureRequest firstRequest = GeneralUtils.createRequest(
                    firstString,
                    resolvedTypeface,
                    SizeUtils.constraints(0, 0, 0, 0, 15),
                    density,
                    fontLoader,
                    null,
                    1,
                    96
            );
            float firstWidth = firstRequest.getWidth();

            String secondString = MeasureStrings.second;
            MeasureRequest secondRequest = GeneralUtils.createRequest(
                    secondString,
                    resolvedTypeface,
                    SizeUtils.constraints(0, 0, 0, 0, 15),
                    density,
                    fontLoader,
                    null,
                    2,
                    96
            );
            float secondWidth = secondRequest.getWidth();

            step = firstWidth;
            offset = secondWidth - firstWidth;
            this.scaleStep = step;
            this.baseOffset = offset;
        }

        // A count of 1 takes the incoming max height instead of the measured estimate.
        if (lineIndex == 1) {
            resultValue = Constraints.maxHeight(maxDimension);
        } else {
            // Example: step 20 and offset 18 with lineIndex 3 give round(2 * 18 + 20) = 56. The
            // result is then kept between 0 and the incoming max width.
            int computed = Math.round((lineIndex - 1) * offset + step);
            int minVal = 0;
            resultValue = computed >= minVal ? computed : minVal;
            int maxWidth = Constraints.maxWidth(maxDimension);
            if (resultValue > maxWidth) {
                resultValue = maxWidth;
            }
        }

        int maxWidth = Constraints.maxWidth(maxDimension);
        int minWidth = Constraints.minWidth(maxDimension);
        int minHeight = Constraints.minHeight(maxDimension);
        // The incoming min width, min height and max width are kept; only the computed value is
        // new.
        return SizeUtils.pack(minWidth, minHeight, resultValue, maxWidth);
    }

    public static LineMeasurer sharedInstance;
}
