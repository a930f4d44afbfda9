/*
 * Tracks a process-wide lifecycle through the single INSTANCE, counting activity resumes and
 * feeding events into a LifecycleRegistry that getLifecycle exposes. On the first resume while
 * isFirstResume is set, it dispatches ON_RESUME. A later resume instead cancels any pending
 * delayedPauseRunnable on the handler.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import android.os.Handler;

public final class ProcessLifecycle implements LifecycleOwnerRef {
    public static final ProcessLifecycle INSTANCE;

    public final LifecycleRegistry lifecycleRegistry;

    public int startedCount;
    public int resumedCount;
    public boolean isFirstResume;
    public boolean isPaused;
    public Handler handler;

    public final ExecutorSetter delayedPauseRunnable;

    public final WindowInsetsHandler initializationRunnable;

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    public final void onActivityResumed() {
        ++this.resumedCount;
        // Only the transition from zero to one resumed activity acts; additional resumes just
        // raise the count.
        if (this.resumedCount == 1) {
            if (this.isFirstResume) {
                this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                this.isFirstResume = false;
            } else {
                Handler handler = this.handler;
                // handler must have been assigned before a non-first resume arrives; getClass
                // throws NullPointerException if it is still null.
                handler.getClass();
                ExecutorSetter pauseRunnable = this.delayedPauseRunnable;
                // Removing the posted pause runnable keeps a quick pause and resume from being
                // reported as a pause.
                handler.removeCallbacks(pauseRunnable);
            }
        }

    }

    static {
        ProcessLifecycle instance = new ProcessLifecycle();
        INSTANCE = instance;
    }

    public ProcessLifecycle() {
        // Both flags start true, so the very first resume dispatches ON_RESUME instead of touching
        // the handler.
        this.isFirstResume = true;
        this.isPaused = true;
        this.lifecycleRegistry = new LifecycleRegistry(this, true);
        this.delayedPauseRunnable = new ExecutorSetter(this, 12);
        this.initializationRunnable = new WindowInsetsHandler(this, 25);
    }
}
