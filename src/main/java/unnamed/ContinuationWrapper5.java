/*
 * Continuation that, when resumed, stores the result, sets the top bit of label and calls owner.c
 * again with null, 0L and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper5 extends ContinuationImpl {
    public Object result;
    public final eg2 owner;
    public int label;
    public fg2 flow;
    public y56 collector;
    public long position;
    public int index;

    public ContinuationWrapper5(eg2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object outcome = this.owner.c(null, 0L, this);
        // The suspension sentinel is returned as it is so the caller suspends too; any other
        // outcome is wrapped in nn7.
        return outcome == mp1.COROUTINE_SUSPENDED ? outcome : new nn7(outcome);
    }
}
