/*
 * start adds this observer to the holder and reset removes it. While attached, onDestroy cancels
 * scope. prepare waits for a lifecycle state and returns the suspension marker if that wait
 * suspends, otherwise Unit.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;

/**
 * Registers itself with a lifecycle holder and cancels its job when destroyed.
 */
public final class LifecycleJobObserver implements StartableTask, DefaultLifecycleObserver {
    public final LifecycleHolder worker;

    public final AnimationSource scope;

    public LifecycleJobObserver(LifecycleHolder worker, AnimationSource scope) {
        this.worker = worker;
        this.scope = scope;
    }

    @Override
    public final Object prepare(SuspendFrame context) {
        Object awaiter = ComposerSetterKt.awaitLifecycleState(this.worker, context);
        if (awaiter == SuspendMarker.COROUTINE_SUSPENDED) {
            return awaiter;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void reset() {
        this.worker.removeObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // The null argument means no specific cancellation cause is supplied.
        this.scope.cancel(null);
    }

    @Override
    public final void start() {
        this.worker.addObserver(this);
    }
}
