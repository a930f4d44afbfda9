package unnamed;

public final class DelayedContinuation extends Continuation3 {
    public final MomentRepository owner;

    public int label;
    public Object result;

    public DelayedContinuation(MomentRepository owner, Continuation3 continuation3) {
        super(continuation3);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters unlikeMoment with 0L. The suspension marker is returned as-is, and any other
        // outcome is wrapped in nn7.
        Object outcome = this.owner.unlikeMoment((long)0, this);
        return outcome == mp1.COROUTINE_SUSPENDED ? outcome : new nn7(outcome);
    }
}
