/*
 * Value object wrapping one int count; equality, hashing and text form all depend on that count
 * alone.
 */
package unnamed;

public final class OverflowKey {
    public final int count;

    public OverflowKey(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OverflowKey)) {
            return false;
        }
        OverflowKey other = (OverflowKey) o;
        return this.count == other.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        // Built by HashCombiner.concat from the count and the two fixed fragments around it.
        return HashCombiner.concat(this.count, "OverflowKey(count=", ")");
    }
}
