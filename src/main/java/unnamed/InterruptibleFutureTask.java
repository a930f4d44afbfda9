package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

/**
 * Runs a Callable through an InterruptibleRunner held in a volatile field; run and interruptRunner
 * each clear that field when done, and describeState reports the runner only while it is still
 * set.
 */
public final class InterruptibleFutureTask extends BaseFuture implements RunnableFuture {
    public volatile InterruptibleRunner runner;

    public InterruptibleFutureTask(Callable callable) {
        this.runner = new InterruptibleRunner(this, callable);
    }

    @Override
    public final void interruptRunner() {
        // Only acts when an interrupt was requested; in every case the runner field is cleared at
        // the end.
        if (interruptRequested()) {
            InterruptibleRunner interruptibleRunner = this.runner;
            if (interruptibleRunner != null) {
                WaitQueue waitQueue = InterruptibleRunner.INTERRUPTING;
                WaitQueue waitQueue2 = InterruptibleRunner.INTERRUPTED;
                Runnable runnable = (Runnable) interruptibleRunner.get();
                // Only a Thread value is interrupted; any other runner state leaves the task
                // untouched.
                if (runnable instanceof Thread) {
                    InterruptBlocker blocker = new InterruptBlocker(interruptibleRunner);
                    blocker.remember(Thread.currentThread());
                    // The compare-and-set puts the blocker in place of the running thread, so when
                    // two callers race only the one whose swap succeeds interrupts it.
                    if (interruptibleRunner.compareAndSet(runnable, blocker)) {
                        try {
                            ((Thread) runnable).interrupt();
                        } finally {
                            // Wake the running thread if it was left waiting on this interrupt.
                            if ((Runnable) interruptibleRunner.getAndSet(waitQueue2) == waitQueue) {
                                LockSupport.unpark((Thread) runnable);
                            }
                        }
                    }
                }
            }
        }
        this.runner = null;
    }

    @Override
    public final String describeState() {
        InterruptibleRunner interruptibleRunner = this.runner;
        if (interruptibleRunner != null) {
            return "task=[" + interruptibleRunner + "]";
        }
        return super.describeState();
    }

    @Override // java.util.concurrent.RunnableFuture, java.lang.Runnable
    public final void run() {
        InterruptibleRunner interruptibleRunner = this.runner;
        // Clearing the field after the runner returns makes any later run call a no-op.
        if (interruptibleRunner != null) {
            interruptibleRunner.run();
        }
        this.runner = null;
    }

    public InterruptibleFutureTask() {
    }
}
