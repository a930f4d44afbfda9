/*
 * Continuation that resumes TokenRefresher.fetchToken: invokeSuspend stores the result, sets
 * label's sign bit and calls fetchToken again with this same object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final TokenRefresher owner;

    public SuspendingContinuation2(TokenRefresher refresher, ContinuationImpl completion) {
        super(completion);
        owner = refresher;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object objFetchToken = owner.fetchToken(this);
        SuspendIntrinsics.marker();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Suspension passes through unchanged; a finished value is wrapped by ResultValue.box.
        return objFetchToken == suspended ? objFetchToken : ResultValue.box(objFetchToken);
    }
}
