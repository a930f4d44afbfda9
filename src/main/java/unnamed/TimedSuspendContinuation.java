/*
 * Resumption frame for TimedOperation.execute: invokeSuspend stores the resumed value, sets the
 * sign bit of label to mark a resumption, and re-enters execute with a zero timeout argument and
 * this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedSuspendContinuation extends ContinuationImpl {
    public final TimedOperation owner;
    public Object result;
    public int label;
    public long timeoutMillis;
    public AutoCloseable resource;

    public TimedSuspendContinuation(TimedOperation owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        long timeout = 0L;
        return this.owner.execute(timeout, this);
    }
}
