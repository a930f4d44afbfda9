package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public int label;
    public final ChainedSuspendLambda owner;
    public Object result;

    public SuspendContinuation2(ChainedSuspendLambda chainedSuspendLambda, Continuation continuation) {
        super(continuation);
        this.owner = chainedSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume, so the owner reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
