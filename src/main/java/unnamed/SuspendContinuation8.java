package unnamed;

public final class SuspendContinuation8
extends vn1 {
    public Object result;
    public final SuspendingAction owner;
    public Object savedValue;
    public int label;
    public ActionState savedOwner;

    public SuspendContinuation8(SuspendingAction action, un1 completion) {
        super(completion);
        this.owner = action;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks a resumption, so perform continues from this frame instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.perform(null, this);
    }
}
