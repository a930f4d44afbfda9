/*
 * Holds resume state for CounterLock.withLockIfFree. invokeSuspend saves the result, sets the sign
 * bit of label, and calls withLockIfFree again with a null first argument and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PdDelegateContinuation extends ContinuationImpl {
    public a66 L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final CounterLock this$0;

    public PdDelegateContinuation(CounterLock counterLock, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = counterLock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.withLockIfFree(null, this);
    }
}
