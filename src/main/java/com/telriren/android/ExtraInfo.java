package com.telriren.android;

/**
 * The trace a collection run carries: each stage records how long it took since its start time.
 */
public interface ExtraInfo {
    void record(String name, long startTime);
}
