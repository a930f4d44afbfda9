/*
 * Continuation frame that, on resumption, saves the result, sets the top bit of label and calls
 * owner.process with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public CoordinatorHolder holder;
    public Object result;
    public int label;
    public final CoordinatorHolder owner;

    public SuspendingContinuation(CoordinatorHolder owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing keeps the lower bits, so a label of 1 becomes Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
