/*
 * Resumes SuspendingAction.perform: invokeSuspend stores the resumed value, sets the top bit of
 * label and re-enters perform with null and itself; savedValue and savedOwner are not written in
 * this class.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation8
extends ContinuationImpl {
    public Object result;
    public final SuspendingAction owner;
    public Object savedValue;
    public int label;
    public ActionState savedOwner;

    public SuspendContinuation8(SuspendingAction action, Continuation completion) {
        super(completion);
        this.owner = action;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.perform(null, this);
    }
}
