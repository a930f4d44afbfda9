/*
 * Continuation that, when resumed, calls publishComment again on its repository.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PendingResultContinuation extends ContinuationImpl {
    public final MomentRepository owner;
    public Object result;
    public int label;

    public PendingResultContinuation(MomentRepository momentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = momentRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The call gets 0L, null and this continuation's completion, not this object.
        obj = MomentRepositoryCalls.publishComment(this.owner, 0L, null, this.getCompletion());
        // A suspension marker passes through unchanged; any other value is wrapped by
        // ResultJoins.success.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ResultJoins.success(obj);
    }
}
