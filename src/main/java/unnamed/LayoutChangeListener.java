/*
 * Global-layout listener for an Activity that turns each layout pass into a check run on the main
 * thread. dispatchLayoutCheck runs an ExecutorSetter at once when already on the main looper's
 * thread, and otherwise posts it through a main-looper Handler. Both entry points return early
 * once CrashShield has recorded this object, and they pass any throwable to
 * CrashShield.handleThrowable instead of propagating it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap WATCHERS = new HashMap();
    public final AtomicBoolean dispatched;
    public final Handler mainHandler;
    /**
     * Held weakly so that a registered listener does not keep the Activity alive.
     */
    public final WeakReference activityRef;

    public LayoutChangeListener(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.dispatched = new AtomicBoolean(false);
    }

    public final void dispatchLayoutCheck() {
        if (CrashShield.crashingObjects.contains(this)) {
            return;
        }
        try {
            ExecutorSetter executorSetter = new ExecutorSetter(this, 27);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                executorSetter.run();
            } else {
                this.mainHandler.post(executorSetter);
            }
        } catch (Throwable th) {
            CrashShield.handleThrowable(this, th);
        }
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        if (CrashShield.crashingObjects.contains(this)) {
            return;
        }
        try {
            dispatchLayoutCheck();
        } catch (Throwable th) {
            CrashShield.handleThrowable(this, th);
        }
    }
}
