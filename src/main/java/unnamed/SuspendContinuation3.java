/*
 * Holds the result and label of a suspended dispatchFling call; resuming stores the value, sets
 * the top label bit and re-enters dispatchFling on the saved dispatcher with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlingDispatcher dispatcher;

    public SuspendContinuation3(FlingDispatcher dispatcher, ContinuationImpl continuation) {
        super(continuation);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.dispatcher.dispatchFling(0L, 0L, null, this);
    }
}
