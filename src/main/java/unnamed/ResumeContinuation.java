/*
 * Continuation that records the resume value, sets the resumed flag in label and passes itself
 * back to owner.resumeWith, so the owner can continue from its saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public final SuspendOwner owner;
    public Object result;
    public int label;

    public ResumeContinuation(SuspendOwner suspendOwner, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeWith(this);
    }
}
