/*
 * Continuation for kp3.requestCredential that saves its locals across suspensions. On resume it
 * stores the result, sets label's sign bit to mark the resumption, and re-enters with null
 * arguments so that the saved fields drive the call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation4 extends ContinuationImpl {
    public kp3 state;
    public String key;
    public RequestScope scope;
    public Object result;
    public int label;
    public final kp3 owner;

    public SuspendContinuation4(kp3 authProvider, ContinuationImpl completion) {
        super(completion);
        owner = authProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.requestCredential(null, null, null, null, this);
    }
}
