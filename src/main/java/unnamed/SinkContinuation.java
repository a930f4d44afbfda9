/*
 * Saves the sink, owner and result across a suspension of NodeUtils.writeAll, then re-enters
 * writeAll with this frame when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SinkContinuation extends ContinuationImpl {
    public SinkBuffer sink;
    public SinkOwner owner;
    public Object result;
    public int label;

    public SinkContinuation(Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as resumed, following the Kotlin
        // coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return NodeUtils.writeAll(null, this);
    }
}
