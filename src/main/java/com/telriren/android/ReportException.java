package com.telriren.android;

/**
 * A failed report: the HTTP status, or -1 when the reply could not be used, and its message.
 */
public class ReportException extends Exception {
    public final int code;

    public ReportException(int code, String message) {
        super(message);
        this.code = code;
    }
}
