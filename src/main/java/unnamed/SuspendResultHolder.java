/*
 * Continuation for a FlowCollector's emit. It stores the resumed result and sign-flags its state,
 * then calls emit again with itself, so the collector can continue the emission it suspended from
 * its saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendResultHolder extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final FlowCollector owner;

    public SuspendResultHolder(FlowCollector collectorAdapter, Continuation continuation) {
        super(continuation);
        this.owner = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this continuation as being resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
