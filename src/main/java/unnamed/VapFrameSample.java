/*
 * Holds frame size and pixel data as a value, with equality, hash and text form that look at the
 * array contents.
 */
package unnamed;

import java.util.Arrays;

public final class VapFrameSample {
    public final int width;
    public final int height;
    public final int[] pixels;

    public VapFrameSample(int i, int i2, int[] iArr) {
        this.width = i;
        this.height = i2;
        // The array is stored as given, so later writes by the caller show through this object.
        this.pixels = iArr;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VapFrameSample) {
                VapFrameSample vapFrameSample = (VapFrameSample) obj;
                // Arrays.equals compares the pixels element by element, so two samples with
                // separate but equal arrays are equal.
                if (this.width != vapFrameSample.width || this.height != vapFrameSample.height || !Arrays.equals(this.pixels, vapFrameSample.pixels)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses Arrays.hashCode so the hash follows the same content that equals compares.
        return Arrays.hashCode(this.pixels) + HashCombiner.combineWith(this.height, Integer.hashCode(this.width) * 31, 31);
    }

    public final String toString() {
        String arrays = Arrays.toString(this.pixels);
        StringBuilder joinFields = StringBuilders.join("VapFrameSample(width=", this.width, ", height=", this.height, ", pixels=");
        return StringBuilders.appendAndBuild(joinFields, arrays, ")");
    }
}
