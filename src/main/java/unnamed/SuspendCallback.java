package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of a call to the wrapped FlowCollector's emit. On resumption,
 * invokeSuspend records the result, sets the top bit of label and calls delegate.emit again with
 * null and this object.
 */
public final class SuspendCallback extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector delegate;

    public SuspendCallback(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.delegate = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return delegate.emit(null, this);
    }
}
