/*
 * Resumption frame for FlagOperation.execute: invokeSuspend stores the resumed value, sets the
 * sign bit of label to mark a resumption, and re-enters execute with a null input and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagSuspendContinuation extends ContinuationImpl {
    public final FlagOperation owner;
    public StepState state;
    public Object result;
    public int label;
    public boolean flag;

    public FlagSuspendContinuation(FlagOperation owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object input = null;
        return this.owner.execute(input, this);
    }
}
