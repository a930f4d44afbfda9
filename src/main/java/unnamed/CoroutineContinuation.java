/*
 * Continuation frame for the suspend call SuspendUtils.awaitValue. It holds the label and resumed
 * result so the call can continue from its suspension point.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CoroutineContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public CoroutineContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks the frame as resumed, so awaitValue reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return SuspendUtils.awaitValue(null, null, this);
    }
}
