/*
 * A Kotlin-style continuation for a suspended wait in ConstraintWaiter: it keeps the resumed
 * result and the resume state, then hands itself back to the owner to carry on.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState3 extends ContinuationImpl {

    // Outer object
    public final ConstraintWaiter owner;
    public ChannelHolder state;
    public Object result;
    public int resumeState;

    public ContinuationState3(ConstraintWaiter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Update state
        this.result = result;
        // Sets the sign bit of resumeState before re-entering continueWaiting with this same
        // object, so the owner receives the stored result and state together.
        resumeState |= Integer.MIN_VALUE;

        // Continue execution
        Object resumeResult = owner.continueWaiting(this);

        return resumeResult;
    }
}
