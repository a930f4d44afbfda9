package com.telriren.android;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public final class CrashReporter {
    public final TaskRunner runner;

    public CrashReporter(final TaskRunner runner) {
        this.runner = runner;
    }

    public final void report(final Sink sink) {
        final TaskRunner runner = this.runner;
        final long now = System.currentTimeMillis();
        // The lock is on the TaskRunner class, not this instance, so every reporter appends to the
        // shared buffer one at a time.
        synchronized (TaskRunner.class) {
            try {
                // A sink with neither content nor a payload is dropped without building a report.
                if (!sink.hasContent() && sink.getPayload() == null) {
                    return;
                }
                final ReportBuffer buffer = runner.buffer;
                // The age is relative to runner start: now 5000 and startTime 2000 give 3000.
                final Report report = new Report(sink, now - runner.startTime);
                if (report.message == null
                        && TextUtils.isEmpty(report.details)
                        && TextUtils.isEmpty(report.stackTrace)) {
                    return;
                }
                final ArrayList reports = buffer.reports;
                // reports carrying a message are queued first
                if (report.message == null) {
                    reports.add(report);
                } else {
                    // A newer message report goes ahead of earlier ones.
                    reports.add(0, report);
                }
                // This flag only ever turns on here and stays set once a message report is queued.
                buffer.hasMessages |= report.message != null;
            } catch (Exception e) {
                // on failure, record a report built from a trace string instead
                final StringWriter writer = new StringWriter();
                new PrintWriter(writer).flush();
                final String trace = writer.toString();
                final Report report = new Report(trace, now - runner.startTime);
                final ReportBuffer buffer = runner.buffer;
                if (report.message == null
                        && TextUtils.isEmpty(report.details)
                        && TextUtils.isEmpty(trace)) {
                    return;
                }
                final ArrayList reports = buffer.reports;
                if (report.message == null) {
                    reports.add(report);
                } else {
                    reports.add(0, report);
                }
                buffer.hasMessages |= report.message != null;
            }
        }
    }
}
