/*
 * Continuation frame for a call to collector.emit. It keeps the collector, label and resumed
 * result, and on resume it calls emit again with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollector collector;

    public StateContinuation(final FlowCollector collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed, so the repeated call reuses it.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
