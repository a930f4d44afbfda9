/*
 * Holds the saved state of a suspended ConstraintTrackingWorker.f call: resuming stores the
 * result, flags the resumption and re-enters f with this same frame.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstrainedWorkerContinuation extends ContinuationImpl {
    public ConstraintTrackingWorker savedWorker;
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;
    public WorkerHolder tracker;

    public ConstrainedWorkerContinuation(ConstraintTrackingWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entering f follows the Kotlin coroutine
        // convention that marks a resumption rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return this.worker.f(this);
    }
}
