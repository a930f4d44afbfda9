/*
 * Holds a JSON array of report entries together with a timestamp, both set once at construction.
 */
package com.telriren.android;

import org.json.JSONArray;

public final class ReportBatch {
    public final JSONArray entries;
    public final long timestamp;
    public ReportBatch(long timestamp, JSONArray entries) {
        this.timestamp = timestamp;
        this.entries = entries;
    }
}
