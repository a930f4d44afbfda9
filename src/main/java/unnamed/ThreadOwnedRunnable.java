/*
 * Runnable wrapper around a BlockingTask. It records an owner thread through
 * AbstractOwnableSynchronizer and uses the task's text as its own.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ThreadOwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final BlockingTask delegate;

    public ThreadOwnedRunnable(BlockingTask task) {
        this.delegate = task;
    }

    @Override
    public final void run() {
    }

    /**
     * Exposes the protected setExclusiveOwnerThread; passing null clears the owner.
     */
    public final void setOwnerThread(Thread thread) {
        setExclusiveOwnerThread(thread);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
