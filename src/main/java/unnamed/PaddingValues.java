/*
 * Immutable padding with start, top, end and bottom values that maps start and end to left and
 * right by layout direction, and compares, hashes and prints all four.
 */
package unnamed;

public final class PaddingValues implements Padding {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingValues(float f, float f2, float f3, float f4) {
        this.start = f;
        this.top = f2;
        this.end = f3;
        this.bottom = f4;
        // The non-short-circuit & checks all four values; NaN fails a >= test, so NaN reaches the
        // same Preconditions.require call as a negative value.
        if (!((f >= 0.0f) & (f2 >= 0.0f) & (f3 >= 0.0f) & (f4 >= 0.0f))) {
            Preconditions.require("Padding must be non-negative");
        }
    }

    @Override // unnamed.Padding
    public final float calculateBottomPadding() {
        return this.bottom;
    }

    @Override // unnamed.Padding
    public final float calculateLeftPadding(LayoutDirection layoutDirection) {
        // Under Ltr, start is the left side; any other direction swaps them, so start=4 and end=8
        // give a left padding of 8 in Rtl.
        return layoutDirection == LayoutDirection.Ltr ? this.start : this.end;
    }

    @Override // unnamed.Padding
    public final float calculateRightPadding(LayoutDirection layoutDirection) {
        return layoutDirection == LayoutDirection.Ltr ? this.end : this.start;
    }

    @Override // unnamed.Padding
    public final float calculateTopPadding() {
        return this.top;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof PaddingValues) {
            PaddingValues paddingValues = (PaddingValues) obj;
            if (FloatUtils.equal(this.start, paddingValues.start) && FloatUtils.equal(this.top, paddingValues.top) && FloatUtils.equal(this.end, paddingValues.end) && FloatUtils.equal(this.bottom, paddingValues.bottom)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Combines the four fields with multiplier 31 in start, top, end, bottom order, matching
        // the fields that equals compares.
        return Float.hashCode(this.bottom) + HashCombiner.combine(this.end, HashCombiner.combine(this.top, Float.hashCode(this.start) * 31, 31), 31);
    }

    public final String toString() {
        return "PaddingValues(start=" + FloatUtils.format(this.start) + ", top=" + FloatUtils.format(this.top) + ", end=" + FloatUtils.format(this.end) + ", bottom=" + FloatUtils.format(this.bottom) + ")";
    }
}
