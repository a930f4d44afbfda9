/*
 * Tracks subscriptions keyed by media session. Changes are queued in pendingOps and applied in
 * order, under the inherited holder lock, when start runs. The constructor adds a cleanup callback
 * to the global HookRegistry listener list. stop disposes the cleanup runnable and clears the
 * queue, the callback cache and the subscriptions. createHandler memoizes one TrackerCallback per
 * session.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ResourceTracker extends AbstractWriter {
    public final ControlHashMap subscriptions;
    public final ArrayList pendingOps;
    public final SparseTable lock;
    public final ControlHashMap callbackCache;
    public final CleanupRunnable cleanupTask;

    public ResourceTracker() {
        super(3);
        this.subscriptions = CommonUtils.newMap();
        this.pendingOps = new ArrayList();
        final SparseTable empty = SparseTables.EMPTY;
        lock = new SparseTable();
        this.callbackCache = new ControlHashMap();
        final CleanupCallback cleanupCallback = new CleanupCallback(this, 16);
        HookRegistry.register(HookRegistry.INSTANCE);

        synchronized(HookRegistry.LOCK) {
            // Replaces the shared listener list with a copy that also holds this callback, while
            // holding the registry lock.
            HookRegistry.listeners = CollectionsKt.plus(HookRegistry.listeners, cleanupCallback);
        }
        this.cleanupTask = new CleanupRunnable(cleanupCallback, 6);
    }

    @Override
    public final void registerObserver(final MediaSession mediaSession) {
        // Only queues a removal; the subscription map changes at the next start.
        this.pendingOps.add(new RemoveOp(mediaSession));
    }

    @Override
    public final void start() {
        final ArrayList pendingOps = this.pendingOps;
        final Object monitorEnter = this.holder;
        synchronized (monitorEnter) {
            int i = 0;
            // Ops replay in insertion order, so a put followed by a remove for the same session
            // ends with the session removed. An op of any other type throws.
            for (int size = pendingOps.size(); i < size; ++i) {
                final PendingOp value = (PendingOp) pendingOps.get(i);
                if (value instanceof PutOp) {
                    CommonUtils.putValue(this.subscriptions, ((PutOp) value).key, ((PutOp) value).value);
                } else {
                    if (!(value instanceof RemoveOp)) {
                        throw new UnhandledBranchException(0);
                    }
                    CommonUtils.removeValuesMatching(this.subscriptions, ((RemoveOp) value).target);
                }
            }
        }
        // The queue is cleared after the lock has been released.
        this.pendingOps.clear();
    }

    @Override
    public final void stop() {
        this.cleanupTask.dispose();
        this.pendingOps.clear();
        this.callbackCache.clear();
        final Object holder = this.holder;
        synchronized ((Object)holder) {
            this.subscriptions.clear();
        }
    }

    @Override
    public final Function1 createHandler(final MediaSession mediaSession) {
        final ControlHashMap callbackCache = this.callbackCache;
        Function1 o;
        if ((o = (Function1) callbackCache.get(mediaSession)) == null) {
            o = new TrackerCallback(0, this, mediaSession);
            final int f = callbackCache.findInsertIndex(mediaSession);
            int n = f;
            // A negative index encodes a free slot as its bitwise complement, so -3 becomes slot
            // 2. The key and callback are then written directly into the parallel arrays.
            if (f < 0) {
                n = (f ^ 0xFFFFFFFF);
            }
            final Object[] c = callbackCache.values;
            final Object o2 = c[n];
            callbackCache.keys[n] = mediaSession;
            c[n] = o;
        }
        return o;
    }
}
