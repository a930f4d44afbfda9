package com.telriren.android;

/**
 * A parsed report reply: its status and message, and on success the decoded data and extra field.
 */
public class ReportResult {
    public final String status;
    public final String message;
    public final Object data;
    public final String extra;

    public ReportResult(String status, String message, Object data, String extra) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.extra = extra;
    }
}
