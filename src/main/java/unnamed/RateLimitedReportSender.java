/*
 * Sends crash reports through a ReportTransport and tracks a level that rises or falls with
 * whether a bounded single-thread executor queue is full. sendReport logs the report id and notes
 * whether the sender was built less than 2000 ms of elapsed realtime earlier. It then schedules a
 * HIGHEST priority event whose callback receives that flag, the report and the completion source.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RateLimitedReportSender {
    public final double permitsPerSecond;
    public final double backoffBase;
    public final long intervalMillis;
    public final ReportTransport dataTransport;
    public final ReportCounter storage;
    public final long startRealtime;
    public final int capacity;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public int fillLevel;
    public long lastUpdateMillis;

    public RateLimitedReportSender(ReportTransport dataTransport, ReportSettings settings, ReportCounter counter) {
        double permitsPerSecond = settings.rate;
        double backoffBase = settings.base;
        long stepMillis = settings.stepSeconds * 1000L;
        this.permitsPerSecond = permitsPerSecond;
        this.backoffBase = backoffBase;
        this.intervalMillis = stepMillis;
        this.dataTransport = dataTransport;
        this.storage = counter;
        this.startRealtime = SystemClock.elapsedRealtime();
        // Truncates the rate: 10.9 gives 10, and a rate below 1 gives 0, which ArrayBlockingQueue
        // rejects with IllegalArgumentException.
        this.capacity = (int) permitsPerSecond;
        queue = new ArrayBlockingQueue(capacity);
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
        this.fillLevel = 0;
        this.lastUpdateMillis = 0;
    }

    public final int computeLeakyLevel() {
        // The first call sets the timestamp to now, so it sees zero elapsed steps.
        if (lastUpdateMillis == 0) {
            lastUpdateMillis = System.currentTimeMillis();
        }
        int elapsedSteps = (int) ((System.currentTimeMillis() - lastUpdateMillis) / intervalMillis);
        // Example: an interval of 60000 with 150000 elapsed is 2 steps; from level 5 a full queue
        // gives min(100, 7) = 7, otherwise max(0, 3) = 3. An interval of 0 throws
        // ArithmeticException here.
        int currentLevel = queue.size() == capacity ? Math.min(100, fillLevel + elapsedSteps) : Math.max(0, fillLevel - elapsedSteps);
        // The timestamp moves only when the level changes, so partial steps keep accumulating
        // across calls.
        if (fillLevel != currentLevel) {
            fillLevel = currentLevel;
            lastUpdateMillis = System.currentTimeMillis();
        }
        return currentLevel;
    }

    public final void sendReport(PendingReport pendingReport, TaskCompletionSource taskCompletionSource) {
        String message = "Sending report through Google DataTransport: " + pendingReport.reportId;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        boolean startedRecently = SystemClock.elapsedRealtime() - startRealtime < 2000;
        CrashReport report = pendingReport.payload;
        TransportEvent event = new TransportEvent(report, Priority.HIGHEST, null);
        ReportSendCallback callback = new ReportSendCallback(this, taskCompletionSource, startedRecently, pendingReport);
        dataTransport.schedule(event, callback);
    }
}
