/*
 * Ripple configuration whose color is set to the unspecified color and whose ripple alpha is
 * reported as null.
 */
package unnamed;

public final class RippleConfiguration {

    public final long color;

    public RippleConfiguration() {
        long color = ColorDefaults.UNSPECIFIED;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof RippleConfiguration) {
                RippleConfiguration otherData = (RippleConfiguration)other;
                int marker = ColorDefaults.MARKER;
                // Colors are compared through LongValues.equal rather than with ==.
                if(LongValues.equal(color, otherData.color)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int marker = ColorDefaults.MARKER;
        LongComparison comparison = LongValues.COMPANION;
        // The added 0 stands in the place of the ripple-alpha hash, which toString reports as
        // null, so equal colors give equal hashes.
        return (Long.hashCode(color) * 31) + 0;
    }

    @Override
    public final String toString() {
        return "RippleConfiguration(color=" + ColorDefaults.format(color) + ", rippleAlpha=null)";
    }

}
