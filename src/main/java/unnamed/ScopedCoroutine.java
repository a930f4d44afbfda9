/*
 * Coroutine whose Function2 body is created at construction but starts only in onStart. The
 * constructor builds the continuation, passing this object twice to
 * CoroutineUtils.createCoroutine. onStart resumes the body through its interceptor; on a
 * synchronous failure it completes this coroutine with the failure and rethrows.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ScopedCoroutine extends SuspendingProvider {
    public final Continuation continuation;

    public ScopedCoroutine(CoroutineContext coroutineContext, Function2 function2) {
        super(coroutineContext, false);
        this.continuation = CoroutineUtils.createCoroutine(this, this, function2);
    }

    @Override
    public final void onStart() {
        try {
            Continuation continuation = this.continuation;
            try {
                // Resuming the intercepted continuation lets the context's dispatcher decide where
                // the body first runs.
                Continuation intercepted = CoroutineUtils.intercepted(continuation);
                ResultCompanion companion = Result.Companion;
                ContinuationUtils.resume(intercepted, Unit.INSTANCE);
                return;
            } catch (Throwable th) {
                Throwable cause = th;
                // A CompletionException is unwrapped, so the recorded failure and the rethrow both
                // carry the underlying cause.
                if (cause instanceof CompletionException) {
                    cause = ((CompletionException) cause).cause;
                }
                ResultCompanion companion = Result.Companion;
                // The failure is recorded on this coroutine before the rethrow, so the coroutine
                // ends failed as well as the caller seeing the error.
                resumeWith(new Failure(cause));
                throw cause;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
