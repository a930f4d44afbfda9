/*
 * A MediaType variant whose instances all compare equal, share one constant hash and print as
 * "Unknown", whatever value string they were built with.
 */
package unnamed;

public final class UnknownValue extends MediaType {
    /**
     * Shared instance built with the string "0".
     */
    public static final UnknownValue ZERO = new UnknownValue("0");

    public UnknownValue(String value) {
        super(value);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -810309145;
    }

    @Override
    public final String toString() {
        return "Unknown";
    }
}
