/*
 * Continuation for a suspended Coordinator.fetch. invokeSuspend stores the resumed result, sets
 * the sign bit of label and re-enters fetch with 0 and itself. It returns mp1.COROUTINE_SUSPENDED
 * as is and wraps any other outcome in nn7.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayedSuspendContinuation extends ContinuationImpl {
    public final Coordinator owner;

    public kotlinx.coroutines.sync.Mutex tmp;
    public HomeFeedData state;

    public int label;
    public Object result;

    public int flags;
    public int pos;
    public int count;

    public DelayedSuspendContinuation(Coordinator owner, ContinuationImpl continuation3) {
        super(continuation3);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.fetch(0, this);
        return outcome == mp1.COROUTINE_SUSPENDED ? outcome : new nn7(outcome);
    }
}
