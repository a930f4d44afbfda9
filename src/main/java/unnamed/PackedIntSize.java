/*
 * Value wrapper for a width and height packed into one long, compared and hashed by that long and
 * printed as width x height.
 */
package unnamed;

public final class PackedIntSize {

    public PackedIntSize(long packedValue) {
        this.packed = packedValue;
    }

    public final long packed;

    public static final boolean sameValue(long packedValue, long other) {
        return packedValue == other;
    }

    // Width in the upper 32 bits, height in the lower 32 bits.
    public static String formatPacked(long packed) {
        // For (100L << 32) | 50 this prints "100 x 50".
        return (int) (packed >> 32) + " x " + (int) (packed & 0xFFFFFFFFL);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PackedIntSize) return sameValue(packed, ((PackedIntSize)other).packed);
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public final String toString() {
        return formatPacked(packed);
    }
}
