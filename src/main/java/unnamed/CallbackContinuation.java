/*
 * Turns a callback-style SDK call into a resumption of a suspended coroutine: the SDK calls
 * onError or onSuccess, and either method resumes the stored continuation if it is still active.
 * On success the stored block computes the value passed back; on error an ImException carrying the
 * SDK's code and description is wrapped and passed to resumeWith instead.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMCallback;

import kotlin.jvm.functions.Function0;

public final class CallbackContinuation implements V2TIMCallback {
    public final kotlinx.coroutines.CancellableContinuation continuation;
    public final Function0 block;

    public CallbackContinuation(kotlinx.coroutines.CancellableContinuation continuation, Function0 function0) {
        this.continuation = continuation;
        this.block = function0;
    }

    @Override
    public final void onError(int code, String desc) {
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        // Does nothing once the continuation is cancelled or already resumed, so a late callback
        // has no effect.
        if (continuation.isActive()) {
            // A null description becomes an empty string before the exception is built.
            continuation.resumeWith(ResultJoins.success(AppUtils2.wrapThrowable(new ImException(code, desc == null ? "" : desc))));
        }
    }

    @Override
    public final void onSuccess() {
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            Object tryFn;
            // A throw from the block is caught and wrapped, so it reaches the coroutine instead of
            // propagating out of onSuccess.
            try {
                tryFn = block.invoke();
            } catch (Throwable th) {
                tryFn = AppUtils2.wrapThrowable(th);
            }
            // The block's result is checked for a held exception: if there is none, the value is
            // resumed as is; otherwise the exception is wrapped again before resuming.
            Throwable exception = ResultJoins.exceptionOrNull(tryFn);
            if (exception == null) {
                continuation.resumeWith(ResultJoins.success(tryFn));
            } else {
                continuation.resumeWith(ResultJoins.success(AppUtils2.wrapThrowable(exception)));
            }
        }
    }
}
