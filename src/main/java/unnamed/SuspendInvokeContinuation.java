package unnamed;

public final class SuspendInvokeContinuation extends vn1 {
    public final SwitchingFlowCollector owner;
    public Object result;
    public int label;
    public CollectorAdapter state;

    public SuspendInvokeContinuation(SwitchingFlowCollector collect, un1 continuation) {
        super(continuation);
        this.owner = collect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
