/*
 * Continuation frame for EventSender.sendPeriodically. invokeSuspend stores the resumed result,
 * sets the sign bit of label, then passes this frame back to sendPeriodically and returns whatever
 * it returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState2 extends ContinuationImpl {
    public long $id;
    public final EventSender this$owner;
    public int label;
    public Object result;

    public ContinuationState2(EventSender sender, ContinuationImpl continuation) {
        super(continuation);
        this.this$owner = sender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$owner.sendPeriodically(this);
    }
}
