/*
 * Immutable pairing of an int count with the long timestamp recorded for it.
 */
package unnamed;

public final class TimestampedInt {
    public final int count;
    public final long timestamp;

    public TimestampedInt(int count, long timestamp) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
