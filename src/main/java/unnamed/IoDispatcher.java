/*
 * Coroutine dispatcher singleton whose G and H both hand the block to the shared scheduler,
 * differing only in the last dispatch flag; the context argument is ignored.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Dispatcher that passes its tasks to the shared scheduler.
 */
public final class IoDispatcher extends ep1 {

    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void G(CoroutineContext context, Runnable block) {
        Dispatcher2.shared.scheduler.dispatch(block, true, false);
    }

    @Override
    public final void H(CoroutineContext context, Runnable block) {
        Dispatcher2.shared.scheduler.dispatch(block, true, true);
    }

    @Override
    public final ep1 O(int parallelism) {
        sl0.m(parallelism);
        // A parallelism at or above SchedulerLimits.maxParallelism returns this dispatcher itself,
        // and smaller values go to the base class.
        if (parallelism >= SchedulerLimits.maxParallelism) {
            return this;
        }
        return super.O(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
