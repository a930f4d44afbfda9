/*
 * Holds the resume state for a suspending emit: on resume it stores the result, flags label and
 * calls owner.emit again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public int label;
    public final FlowCollector owner;
    public Object result;

    public SuspendContinuation2(FlowCollector chainedSuspendLambda, Continuation continuation) {
        super(continuation);
        this.owner = chainedSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit tells the re-entered emit that this continuation is resuming rather
        // than new.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
