/*
 * Keeps the state, result and label of a suspended suspendWithTimeout call; resuming stores the
 * value, sets the top label bit and calls suspendWithTimeout again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public ChannelHolder state;
    public Object result;
    public int label;

    public ContinuationWrapper(Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return NodeUtils.suspendWithTimeout(0L, null, this);
    }
}
