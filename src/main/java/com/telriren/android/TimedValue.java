package com.telriren.android;

/**
 * A cached value and the elapsedRealtime at which it was taken.
 */
public final class TimedValue {
    public final Object value;
    public final long timestamp;

    public TimedValue(Object value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
