/*
 * Continuation for ApiClient.call. invokeSuspend records the resumed result, sets the high bit of
 * label, then calls call again with itself and returns its outcome unwrapped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardingContinuation extends ContinuationImpl {
    public final ApiClient owner;
    public int label;
    public Object result;

    public ForwardingContinuation(ApiClient owner, ContinuationImpl continuation3) {
        super(continuation3);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.call(this);
    }
}
