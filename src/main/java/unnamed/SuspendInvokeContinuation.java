/*
 * Continuation that resumes a suspended collect call on owner.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    public final Flow owner;
    public Object result;
    public int label;
    public FlowCollector state;

    public SuspendInvokeContinuation(Flow collect, Continuation continuation) {
        super(continuation);
        this.owner = collect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resumed before collect is
        // re-entered with it and a null collector.
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
