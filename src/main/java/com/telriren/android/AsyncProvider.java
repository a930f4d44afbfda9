/*
 * Builds and holds a per-provider configuration snapshot, and queues tasks to be dispatched later.
 * The constructor seeds config from the loader config alone. load(context) then replaces it with a
 * snapshot built from a sampling draw, a stored preference switch, cached ids, device info and
 * client info, and publishes it with one volatile write. drain empties pending and resets state to
 * INITIAL under lock, then pushes each task to the shared callback dispatcher. Subclasses supply
 * start.
 */
package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AsyncProvider {
    public static boolean debugFlag;

    public final AtomicReference<ProviderState> state = new AtomicReference<>(ProviderState.INITIAL);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<Task> pending = new ConcurrentLinkedQueue<>();
    /**
     * Starts at one, so a single countDown releases every waiter.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public final SyncGuard syncGuard;
    public final Object lock = new Object();
    public final AtomicReference result = new AtomicReference();
    public final AtomicReference error = new AtomicReference();
    public final AppHolder2 appHolder;

    public LoaderConfig loaderConfig;
    /**
     * Volatile, and load replaces the whole snapshot in one assignment, so readers on other
     * threads see either the old config or the new one, each complete.
     */
    public volatile ProviderConfig config;
    public Status status = Status.INITIAL;

    public AsyncProvider(LoaderConfig loaderConfig, SyncGuard syncGuard, AppHolder2 appHolder) {
        this.loaderConfig = loaderConfig;
        this.syncGuard = syncGuard;
        this.appHolder = appHolder;
        this.config = ProviderConfig.create(loaderConfig);
    }

    public abstract void start(Context context, LoaderConfig config, Listener2 listener);

    public final void load(Context context) {
        ProviderConfig cfg;
        LoaderConfig local = loaderConfig;
        // Without a context or loader config nothing can be read, so the config is rebuilt from
        // the loader config alone, as the constructor does.
        if (context == null || local == null) {
            cfg = ProviderConfig.create(local);
        } else {
            // Sampling: enabled when no threshold is set or the random draw reaches it
            boolean enabled = true;
            try {
                int threshold = SdkUtils.getThreshold(context, local.accountKey, local.appKey);
                // nextInt(100) yields 0 to 99. With threshold 30, draws 30 to 99 enable it, 70 of
                // 100. A threshold of 0 always enables it, and any failure leaves enabled true.
                float rand = new SecureRandom().nextInt(100);
                enabled = threshold == 0 || rand >= threshold;
            } catch (Throwable ignore) {
            }

            boolean switchFlag = true;
            // A stored 1, or no stored value, keeps the switch on. Any other stored int turns it
            // off, and a failure while reading prefs leaves it on.
            try {
                String switchKey = SdkUtils.buildKey(SdkUtils.decode("55356c6e3623", 126), local.accountKey,
                        local.appKey);
                SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
                switchFlag = prefs.getInt(switchKey, 1) == 1;
            } catch (Throwable ignore) {
            }

            SdkUtils.prepare(context, local);

            // floors and info stay null if loading throws, and the snapshot then carries null for
            // those parts.
            int[] floors = null;
            try {
                floors = SdkUtils.loadIds(context, local.accountKey, local.appKey);
            } catch (Throwable ignore) {
            }

            DeviceInfo info = null;
            try {
                info = SdkUtils.loadInfo(context, local.accountKey, local.appKey);
            } catch (Throwable ignore) {
            }

            ClientModels.ClientInfo clientInfo = SdkUtils.clientInfo(context, local);
            ClientModels.AppIdentity identity = clientInfo == null ? null : clientInfo.getIdentity();
            // Falls back to StringDecoder.fallback(0) when client info is null or its name is null
            // or empty.
            String appName = clientInfo != null && !TextUtils.isEmpty(clientInfo.getName())
                    ? clientInfo.getName()
                    : StringDecoder.fallback(0);

            ProviderConfig snapshot = new ProviderConfig(
                    enabled,
                    switchFlag,
                    floors,
                    info == null ? null : info.source,
                    info == null ? null : info.map,
                    clientInfo,
                    identity,
                    appName);
            cfg = snapshot;
        }
        config = cfg;
    }

    public final void setStatus(ProviderState state) {
        synchronized (this) {
            this.state.set(state);
        }
    }

    public final void drain(Callback callback) {
        ConcurrentLinkedQueue<Task> q;
        // The copy, the clear and the state reset happen together under lock. Dispatching then
        // runs on the copy without holding the monitor.
        synchronized (lock) {
            q = new ConcurrentLinkedQueue<>(pending);
            pending.clear();
            state.set(ProviderState.INITIAL);
        }

        if (!q.isEmpty()) {
            // An exception while pushing ends the loop with no report, and tasks still in the copy
            // are not put back into pending.
            try {
                while (true) {
                    Task task = q.poll();
                    if (task == null) break;
                    CallbackHub.INSTANCE.dispatcher.push(new Runnable2(task, callback, debugFlag));
                }
            } catch (Throwable ignore) {
            }
        }
    }
}
