/*
 * Resume point for TokenRefresher.awaitRefresh: it stores the resumed result, flags labelIndex
 * with its top bit and re-enters awaitRefresh with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public int labelIndex;
    public final TokenRefresher owner;
    public DeferredValue requestFlow;
    public Object result;

    public SuspendResultContinuation(TokenRefresher tokenRefresher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tokenRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelIndex |= Integer.MIN_VALUE;
        Object awaitRefresh = this.owner.awaitRefresh(null, this);
        CoroutineIntrinsics.getCoroutineSuspended();
        // The suspended marker is passed back so the caller suspends again; any other value is
        // boxed as a Result.
        if (awaitRefresh == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return awaitRefresh;
        }
        return Result.box(awaitRefresh);
    }
}
