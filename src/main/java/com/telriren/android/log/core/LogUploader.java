/*
 * Buffers log events in memory, stores them in a local SQLite table and uploads them in batches to
 * a report endpoint. Public entry points check readiness and then hand work to one scheduled
 * executor thread, which owns the in-memory buffer and the flush and retry timers. An accepted
 * event can be written to an optional sink, added to pendingLogs, persisted by scheduleFlush and
 * later uploaded by sendPending. Failed persistence and failed uploads are retried with capped
 * doubling delays held in flushBackoff and retryDelay. init must run first, because most paths
 * return early while appContext or channelInfo is null.
 */
package com.telriren.android.log.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.telriren.android.ChannelInfo;
import com.telriren.android.DatabaseHelper;
import com.telriren.android.JsonConverter;
import com.telriren.android.PendingBatch;
import com.telriren.android.PendingRecordStore;
import com.telriren.android.LogSink;
import com.telriren.android.ReportUploader;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.ActionTask;
import unnamed.CountTask;
import unnamed.LogTask;
import unnamed.TaskRunnable;
import unnamed.UploadThreadFactory;

public final class LogUploader {
    /**
     * Buffer size at which addLog persists at once instead of waiting for the timer; a twentieth
     * queued event causes an immediate write.
     */
    private static final int BULK_LIMIT = 20;

    /**
     * Delays in milliseconds: flush backoff runs 1s, 2s, 4s, 8s, 16s and then 30s; upload retry
     * runs 5s, 10s, 20s and on up to 300s.
     */
    private static final long FLUSH_DELAY_MIN_MS = 5L * 1000L;
    private static final long FLUSH_BACKOFF_MIN_MS = 1000L;
    private static final long FLUSH_BACKOFF_MAX_MS = 30L * 1000L;
    private static final long FLUSH_COALESCE_WINDOW_MS = 10L * 1000L;
    private static final long RETRY_DELAY_DEFAULT_MS = 1000L;
    private static final long RETRY_DELAY_MIN_MS = 5L * 1000L;
    private static final long RETRY_DELAY_MAX_MS = 5L * 60L * 1000L;

    /**
     * Row count the pending table is trimmed back to after each persisted batch.
     */
    private static final int PENDING_LIMIT = 100;

    /**
     * Single-threaded, so tasks queued through execute run one at a time in submission order;
     * awaitIdle relies on this.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new UploadThreadFactory(this, 3));
    /**
     * Events accepted by addLog but not yet written to the database; cleared only after a
     * committed insert.
     */
    public final ArrayList<TLog> pendingLogs = new ArrayList<>();
    public final ReportUploader reportUploader = new ReportUploader();
    public Context appContext;
    public ChannelInfo channelInfo;
    public volatile LogSink logSink;
    public String sessionId = "";
    public String appVersion = "";
    public String appId = "";

    public boolean uploadEnabled = false;

    /**
     * Volatile because record reads it on the caller's thread while init and updateSampling may
     * change it.
     */
    public volatile boolean sampled = false;

    public PendingRecordStore pendingRecordStore;

    public String reportKey = "";

    /**
     * Zero means no failure since the last success or reset; scheduleRetry doubles it and
     * scheduleSend uses it as the delay.
     */
    public long retryDelay;


    public ScheduledFuture retryFuture;

    /**
     * Wall-clock time of the last successful persist; zero until then, which makes scheduleFlush
     * fall back to its base delay.
     */
    public long lastFlushTime;

    public long flushBackoff;

    public ScheduledFuture flushFuture;

    public volatile Thread uploadThread;

    public static void noop() {

    }
    public final void onFlushTimer() {
        flushFuture = null;
        persistPending();
    }
    public final void onFlushScheduled() {
        flushFuture = null;
        persistPending();
    }

    public final void onRetryFired() {
        retryFuture = null;
        sendPending(true);
    }
    /**
     * Clears both timers and resets every backoff, then uploads at once; scheduleSend may still
     * return early if reportKey is empty or the channel is not dirty.
     */
    public final void onSendFinished() {
        if (flushFuture != null) {
            flushFuture.cancel(false);
            flushFuture = null;
        }
        if (retryFuture != null) {
            retryFuture.cancel(false);
            retryFuture = null;
        }
        flushFuture = null;
        retryFuture = null;
        lastFlushTime = 0L;
        flushBackoff = 0L;

        retryDelay = 0L ;
        scheduleSend(true);
    }
    public final void onSendDone() {
        retryFuture = null;
        sendPending(false);
    }

    /**
     * A null context leaves the instance unready, so isReady rejects later calls. Sampling is
     * decided once here: e.g. uploadEnabled true and a stored rate of 0.25 samples this session
     * when Math.random() is at most 0.25.
     */
    public final void init(Context context, ChannelInfo channelInfo, String appId, String reportKey) {
        if (context == null) {
            return;
        }
        Context applicationContext = appContext = context.getApplicationContext();
        this.channelInfo = channelInfo;
        if (pendingRecordStore == null) {
            pendingRecordStore = new PendingRecordStore(applicationContext);
        }
        String versionName;
        if (appContext != null) {
            try {
                versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                if (versionName == null) {
                    versionName = "";
                }
            } catch (Throwable e) {
                versionName = "";
            }
        } else {
            versionName = "";
        }
        appVersion = versionName;
        this.appId = appId == null ? "" : appId;
        this.reportKey = reportKey == null ? "" : reportKey;
        // Session id is a random UUID with the deobfs result removed and lowercased with
        // Locale.US, so it is stable within one init.
        sessionId = UUID.randomUUID().toString().replace(deobfs("33", 52), "").toLowerCase(Locale.US);

        SharedPreferences prefs = appContext == null ? null : appContext.getSharedPreferences(deobfs("6a53786f544c7770404b", 56), Context.MODE_PRIVATE);
        if (prefs != null) {
            uploadEnabled = prefs.getBoolean(deobfs("726368584c647e7d776b", 27), false);
            // The rate is stored as raw double bits, as updateSampling writes it. NaN, infinite or
            // negative values count as 0, and values above 1 are capped to 1.
            double rate = Double.longBitsToDouble(prefs.getLong(deobfs("724d467677494c595553", 53), Double.doubleToLongBits(0.0)));
            double normalizedRate = 0D;
            if (!Double.isNaN(rate) && !Double.isInfinite(rate) && rate >= 0D) {
                normalizedRate = Math.min(1D, rate);
            }
            sampled = uploadEnabled && Math.random() <= normalizedRate;
            prefs.edit()
                    .putBoolean(deobfs("726f6454407e60717065", 23), sampled)
                    .putString(deobfs("72515a6a794f5f", 41), sessionId)
                    .apply();
        }
        executor.execute(new ActionTask(this, 4));
    }

    public final synchronized void setLogSink(LogSink sink) {
        logSink = sink;
    }

    /**
     * Remembers the created thread so awaitIdle can tell whether it is being called from that
     * thread.
     */
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, deobfs("6a515051507c64545f", 44));
        thread.setPriority(Thread.NORM_PRIORITY);
        uploadThread = thread;
        return thread;
    }

    /**
     * Waits until the executor has run everything queued before this call,
     * or until the timeout expires. Returns false when called from the upload thread.
     */
    public final boolean awaitIdle(long timeoutMs) {
        // Blocking on the executor from its own thread would wait on a task queued behind the
        // caller, so that case returns false at once. Delayed tasks that are not yet due are not
        // waited for.
        if (timeoutMs > 0L && Thread.currentThread() != uploadThread) {
            try {
                executor.submit(new CountTask(23)).get(timeoutMs, TimeUnit.MILLISECONDS);
                return true;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            } catch (ExecutionException | TimeoutException | RejectedExecutionException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Runs on the caller's thread. The sampled flag is captured here so the queued work uses the
     * decision in force at call time, even if updateSampling changes it before the task runs.
     */
    public final void record(final TLog log) {
        if (!isReady(deobfs("6a0d180903", 112))) {
            return;
        }
        final boolean sampledAtCall = this.sampled;
        // With no sampling and no sink the event would go nowhere, so it is not queued.
        if (!sampledAtCall && this.logSink == null) {
            return;
        }
        executor.execute(new LogTask(this, log, sampledAtCall));
    }
    /**
     * Runs on the executor thread. The event is dropped before reaching the sink when required
     * fields are missing. When decision is false it is still written to the sink but never
     * buffered or uploaded.
     */
    public final void addLog(TLog log,boolean decision) {
        final TLog event = log.copy();
        if (!event.hasRequiredFields()) {
            return;
        }
        event.normalize();
        // Retries the version lookup here in case it came back empty during init; on failure the
        // field stays empty and is tried again on the next event.
        if (TextUtils.isEmpty(appVersion)) {
            Context context = appContext;
            String version;
            if (context == null) {
                version = "";
            } else {
                try {
                    version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (version == null) {
                        version = "";
                    }
                } catch (Throwable e) {
                    version = "";
                }
            }
            appVersion = version;
        }
        event.fillMeta(sessionId, appId, appVersion, System.currentTimeMillis());

        final LogSink sink;
        // Reads the sink under the same lock that setLogSink takes.
        synchronized (this) {
            sink = logSink;
        }
        if (sink != null) {
            final String line = JsonConverter.convert(event).toString();
            try {
                sink.write(line);
            } catch (Throwable ignored) {
                // 日志接口异常不影响pending持久化

            }
        }
        if (!decision) {
            return;
        }
        pendingLogs.add(event);
        final boolean isException = event.isExceptionLog();
        // Exception logs persist at once and also schedule an upload; other events persist at once
        // only when the buffer reaches BULK_LIMIT, and otherwise wait for the delayed flush.
        boolean immediate = isException || pendingLogs.size() >= BULK_LIMIT;
        scheduleFlush(immediate);
        if (isException) scheduleSend(false);

    }

    public final void flushAsync() {
        if (!isReady(deobfs("78697a6578", 24))) {
            return;
        }
        executor.execute(new ActionTask(this,1));
    }
    /**
     * Persists on the caller's thread rather than the executor, cancelling any pending flush timer
     * first.
     */
    public final void flushNow() {
        scheduleFlush(true);
    }


    public final void submitMessage(final String message) {
        if (!isReady(deobfs("6b6e7f6e7e7a4d4166", 16))) {
            return;
        }
        executor.execute(new TaskRunnable(this, message,0));
    }

    /**
     * Resetting retryDelay makes the next scheduled send use the 1s default instead of a grown
     * backoff.
     */
    public final void updateReportKey(String reportKey) {
        if (retryFuture != null) {
            retryFuture.cancel(false);
            retryFuture = null;
        }
        this.reportKey = reportKey == null ? "" : reportKey;
        retryDelay = 0;
        scheduleSend(false);
    }

    public final void submitErrorMessage(final String errorMessage) {
        if (!isReady(deobfs("6b081908181c3d28110e03083c2a13", 118))) {
            return;
        }
        executor.execute(new TaskRunnable(this, errorMessage, 1));
    }

    /**
     * Marking the channel dirty is what lets scheduleSend and sendPending proceed, since both
     * return early for a clean channel.
     */
    public final void reportError(String errorMessage) {
        if (channelInfo != null) {
            channelInfo.errorMessage = TextUtils.isEmpty(errorMessage) ? "" : errorMessage;
            channelInfo.dirty = true;
        }
        scheduleSend(true);
    }


    /**
     * Returns true only once init has set both appContext and channelInfo; tag only feeds a
     * formatted string.
     */
    public final boolean isReady(String tag) {
        if (appContext != null && channelInfo != null) {
            return true;
        }
        String.format(
                Locale.US,
                deobfs("6d31296067252e616f3c7568273d726f21213b3b2e2b233539276e2a65242b266a6f21213b7a272f6421252f3b316323707d2721", 93),
                tag);
        return false;
    }
    /**
     * Inserts every buffered event inside one transaction. If any insert or the trim throws, the
     * transaction is never marked successful, endTransaction rolls it back, and the events stay in
     * pendingLogs for a backoff retry.
     */
    public final void persistPending() {
        if (appContext == null || pendingLogs.isEmpty()) {
            return;
        }
        if (pendingRecordStore == null) {
            pendingRecordStore = new PendingRecordStore(appContext);
        }

        final ArrayList<TLog> batch = new ArrayList<>(pendingLogs);
        final PendingRecordStore store = pendingRecordStore;
        boolean inserted = true;
        if (!batch.isEmpty()) {
            inserted = false;
            SQLiteDatabase database = null;
            try {
                DatabaseHelper helper;
                // Locking on the store means concurrent callers create only one DatabaseHelper for
                // it.
                synchronized (store) {
                    helper = store.dbHelper;
                    if (helper == null) {
                        helper = new DatabaseHelper(store.context);
                        store.dbHelper = helper;
                    }
                }
                database = helper.getWritableDatabase();

                database.beginTransaction();
                for (TLog log : batch) {
                    ContentValues values = new ContentValues(2);
                    values.put(PendingRecordStore.deobfs("5a7a", 88), Long.valueOf(System.currentTimeMillis()));
                    values.put(PendingRecordStore.deobfs("5e6b626f79747f", 95), log.toJson().toString());
                    database.insertOrThrow(PendingRecordStore.deobfs("42565d6d7b51454545", 112), null, values);
                }
                // drop the oldest rows beyond the pending limit
                long overflow = DatabaseUtils.queryNumEntries(database,
                        PendingRecordStore.deobfs("42505b6b7d57434343", 118)) - PENDING_LIMIT;
                if (overflow > 0L) {
                    database.execSQL(PendingRecordStore.deobfs("6a49414159592d2e5c554a25044b4070664c5858580d3f57455f5f2d01450c214f2640335e41414e5f3c01450c2e5c554a25044b4070664c5858580d27555e495f3a2a533101450c295a582b244d4c4c553c", 109)
                            + overflow
                            + PendingRecordStore.deobfs("07", 64));
                }
                database.setTransactionSuccessful();
                inserted = true;
            } catch (Throwable ignored) {
            }
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        }

        // Resetting flushBackoff after a success makes the next failure start again at 1s.
        if (inserted) {
            pendingLogs.clear();
            lastFlushTime = System.currentTimeMillis();
            flushBackoff = 0L;
        } else {
            scheduleFlushBackoff();
        }
    }

    /**
     * Drains stored batches one at a time until nextBatch returns null. Empty batches are deleted
     * without uploading. The first failed upload stops the loop and leaves that batch and later
     * ones stored. channelInfo.dirty is checked but not cleared here.
     */
    public final void sendPending(boolean reschedule) {
        if (appContext == null || channelInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(reportKey)) {
            return;
        }
        if (!channelInfo.dirty) {
            return;
        }
        PendingRecordStore store = pendingRecordStore;
        if (store == null) {
            store = new PendingRecordStore(appContext);
            pendingRecordStore = store;
        }
        PendingBatch batch = store.nextBatch();
        while (batch != null) {
            if (batch.records.length() <= 0) {
                pendingRecordStore.deleteBatch(batch.id);
                batch = pendingRecordStore.nextBatch();
                continue;
            }
            boolean ok = ReportUploader.upload(
                    reportKey,
                    channelInfo,
                    batch.records);
            if (ok) {
                pendingRecordStore.deleteBatch(batch.id);
                // A success resets the retry delay, so a later failure restarts at 5s.
                retryDelay = 0;
                batch = pendingRecordStore.nextBatch();
            } else {
                // Callers pass false when they handle retries themselves; true schedules a growing
                // retry.
                if (reschedule) {
                    scheduleRetry();
                }
                return;
            }
        }
    }
    /**
     * The delay grows even when a flush is already scheduled; that timer is kept, and the larger
     * value applies to the next one scheduled.
     */
    public final void scheduleFlushBackoff() {
        if (pendingLogs.isEmpty()) {
            flushBackoff = 0L;
            return;
        }
        // Example: 0 gives 1000, then 2000, 4000, 8000, 16000 and 30000, where it stays because
        // 32000 is capped.
        long next = flushBackoff <= 0 ? FLUSH_BACKOFF_MIN_MS : Math.min(flushBackoff * 2, FLUSH_BACKOFF_MAX_MS);
        flushBackoff = next;
        if (flushFuture != null && !flushFuture.isDone()) {
            return;
        }
        flushFuture = executor.schedule(new ActionTask(this,2), next, TimeUnit.MILLISECONDS);
    }
    /**
     * Immediate mode persists on the current thread. Otherwise a running timer is kept, so bursts
     * of events share one flush.
     */
    public final void scheduleFlush(boolean immediate) {
        ScheduledFuture scheduled = flushFuture;

        if (immediate) {
            if (scheduled != null) {
                scheduled.cancel(false);
                flushFuture = null;
            }
            persistPending();
            return;
        }
        if (scheduled != null && !scheduled.isDone()) {
            return;
        }

        long elapsed = System.currentTimeMillis() - lastFlushTime;
        long baseDelay = flushBackoff > 0 ? flushBackoff : FLUSH_DELAY_MIN_MS;
        long delay = baseDelay;
        // Keeps flushes at least the coalesce window apart. Example: the last flush was 3000ms ago
        // with no backoff, so max(5000, 7000) gives a 7000ms delay. With lastFlushTime at zero,
        // elapsed is large and the base delay is used.
        if (elapsed < FLUSH_COALESCE_WINDOW_MS) {
            delay = Math.max(baseDelay, FLUSH_COALESCE_WINDOW_MS - elapsed);
        }

        flushFuture = executor.schedule(new ActionTask(this,5), delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Immediate mode cancels any timer and uploads on the current thread with retries enabled.
     * Otherwise it leaves a live timer alone or schedules one after retryDelay, or after 1000ms
     * when that is zero.
     */
    public final void scheduleSend(boolean immediate) {
        if (TextUtils.isEmpty(reportKey)) {
            return;
        }
        if (channelInfo == null || !channelInfo.dirty) {
            return;
        }
        ScheduledFuture existing = retryFuture;
        if (immediate) {
            if (existing != null) {
                existing.cancel(false);
                retryFuture = null;
            }
            sendPending(true);
            return;
        }
        if (existing != null && !existing.isDone()) {

            return;
        }
        long scheduleDelay = retryDelay;
        if (scheduleDelay <= 0) {
            scheduleDelay = RETRY_DELAY_DEFAULT_MS;
        }
        retryFuture = executor.schedule(new ActionTask(this,3),scheduleDelay, TimeUnit.MILLISECONDS);
    }

    public final void scheduleRetry() {
        // Example: 0 gives 5000, then 10000, 20000 and so on up to 300000. As in
        // scheduleFlushBackoff, a live timer is kept.
        long next = retryDelay <= 0 ? RETRY_DELAY_MIN_MS : Math.min(retryDelay * 2, RETRY_DELAY_MAX_MS);
        retryDelay = next;
        ScheduledFuture scheduled = retryFuture;
        if (scheduled != null && !scheduled.isDone()) {
            return;
        }
        retryFuture = executor.schedule(new ActionTask(this,0),next, TimeUnit.MILLISECONDS);
    }
    /**
     * Applies immediately to later record calls through the volatile sampled flag and stores the
     * clamped rate as raw bits for the next init. Any exception, including from preferences, is
     * swallowed and leaves whatever fields were already set.
     */
    public final void updateSampling(boolean enabled, double rate) {
        if (!isReady(deobfs("6b4d5c4d5d597e7a4455544d4f41", 51))) {
            return;
        }
        try {
            double normalizedRate = 0D;
            if (!Double.isNaN(rate) && !Double.isInfinite(rate) && rate >= 0D) {
                normalizedRate = Math.min(1D, rate);
            }
            uploadEnabled = enabled;
            sampled = enabled && Math.random() <= normalizedRate;

            SharedPreferences prefs = appContext == null ? null : appContext.getSharedPreferences(deobfs("6a53786f544c7770404b", 56), Context.MODE_PRIVATE);
            if (prefs != null) {
                prefs.edit()
                        .putBoolean(deobfs("720e0535210913101a06", 118), enabled)
                        .putLong(deobfs("72292212132d283d3137", 81), Double.doubleToRawLongBits(normalizedRate))
                        .putBoolean(deobfs("725358687c425c4d4c59", 43), sampled)
                        .apply();
            }

        } catch (Throwable ignored) {
        }
    }

    /**
     * Decodes a hex string whose bytes are XOR-chained with a key.
     * Returns an empty string on any failure.
     */
    public static String deobfs(String s, int key) {
        try {
            // An odd trailing character is ignored. An empty input fails on bytes[0] and falls
            // through to the empty-string return. Each output byte after the first depends on the
            // previous decoded byte, so the bytes must be decoded in order.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x7b);
            byte current = (byte) (bytes[0] ^ 0x1e);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
