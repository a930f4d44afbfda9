package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayedContinuation extends ContinuationImpl {
    public final MomentRepository owner;

    public int label;
    public Object result;

    public DelayedContinuation(MomentRepository owner, ContinuationImpl continuation3) {
        super(continuation3);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters unlikeMoment with 0L. The suspension marker is returned as-is, and any other
        // outcome is wrapped in a Result.
        Object outcome = MomentRepositoryCalls.unlikeMoment(this.owner, (long)0, this.getCompletion());
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultJoins.success(outcome);
    }
}
