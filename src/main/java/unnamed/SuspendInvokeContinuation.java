package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public Object result;
    public int label;
    public CollectorAdapter state;

    public SuspendInvokeContinuation(SwitchingFlowCollector collect, Continuation continuation) {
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
