/*
 * Holds the resume state for a suspended FlowCollector.emit call; when resumed, it stores the
 * outcome and calls emit again on the same collector with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public final FlowCollector owner;
    public int label;

    public CollectContinuation(FlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
