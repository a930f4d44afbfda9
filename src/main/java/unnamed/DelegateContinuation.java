/*
 * Continuation that resumes a suspended emit call on its owning flow collector.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public final FlowCollector owner;
    public Object result;
    public int label;

    public DelegateContinuation(FlowCollector flowCollectorAdapter, Continuation continuation) {
        super(continuation);
        this.owner = flowCollectorAdapter;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, then emit is re-entered with this continuation
        // carrying the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
