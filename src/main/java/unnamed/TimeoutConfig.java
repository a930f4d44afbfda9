/*
 * Immutable timeout settings built from a TimeoutConfigBuilder: the raw delay and timeout, their
 * nanosecond conversions, and an enabled flag. DEFAULT is built from a fresh builder, and equality
 * and hashing use only the raw values and the flag.
 */
package unnamed;

public class TimeoutConfig {
    public static final TimeoutConfig DEFAULT;
    public final long delayNanos;
    public final boolean enabled;
    public final long rawDelay;
    public final long rawTimeout;
    public final long timeoutNanos;

    static {
        TimeoutConfigBuilder builder = new TimeoutConfigBuilder();
        DEFAULT = new TimeoutConfig(builder);
        Exceptions.setOf(0, 1, 2, 3, 4);
        DurationUtils.valueOf(5);
        DurationUtils.valueOf(6);
        DurationUtils.valueOf(7);
    }

    public TimeoutConfig(TimeoutConfigBuilder builder) {
        // The nanosecond fields are derived from the raw builder values, so equality can ignore
        // them.
        this.delayNanos = DurationUtils.toNanos(builder.delay);
        this.timeoutNanos = DurationUtils.toNanos(builder.timeout);
        this.rawDelay = builder.delay;
        this.rawTimeout = builder.timeout;
        this.enabled = builder.enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof TimeoutConfig) {
            TimeoutConfig other = (TimeoutConfig) o;
            // Two configs are equal when raw delay, raw timeout and enabled all match.
            if (this.rawDelay == other.rawDelay && this.rawTimeout == other.rawTimeout && this.enabled == other.enabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long rawDelay = this.rawDelay;
        long rawTimeout = this.rawTimeout;
        // Folds each long into an int by XOR of its halves, as Long.hashCode does, then computes
        // ((t + 31·d)·29791 + enabled)·31, where 29791 is 31³, with int wraparound. Example: delay
        // 0, timeout 1, enabled gives ((1 + 0)·29791 + 1)·31 = 923552.
        return (((((int) ((rawTimeout >>> 32) ^ rawTimeout)) + (((int) ((rawDelay >>> 32) ^ rawDelay)) * 31)) * 29791) + (this.enabled ? 1 : 0)) * 31;
    }
}
