package unnamed;

public final class PendingResultContinuation extends ContinuationImpl {
    public final MomentRepository owner;
    public Object result;
    public int label;

    public PendingResultContinuation(MomentRepository momentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = momentRepository;
    }

    /**
     * Re-enters publishComment with this continuation. The suspend marker is returned as-is, and
     * any other value is wrapped in a Result.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = this.owner.publishComment(0L, this, null);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new Result(obj);
    }
}
