/*
 * Continuation that resumes the owning state machine's execute call after a suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class OwnerContinuation extends ContinuationImpl {
    public List results;
    public final StateMachine owner;
    public int label;
    public Object value;

    public OwnerContinuation(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The sign bit of label flags a resumption before execute is re-entered with this
        // continuation and the stored value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
