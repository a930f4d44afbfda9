/*
 * Base for a coroutine that is its own job, its own continuation and its own scope. It joins the
 * parent job found in the given context and starts a block in one of several modes. Each
 * resumption becomes a job completion through makeCompleting. Subclasses override onSuccess and
 * onCancelled, and handleResult picks between them from the final state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractCoroutine extends CancellableJob implements Continuation, CoroutineScope {
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext coroutineContext, boolean active) {
        super(active);
        // The parent is looked up in the incoming context before this coroutine is added to it, so
        // the lookup finds the outer job and not this one.
        initParentJob((DisposableHandle) coroutineContext.get(JobKey.KEY));
        // Adding this to the context makes the coroutine the job element of the context it runs
        // in.
        this.context = coroutineContext.plus(this);
    }

    @Override
    public final void startCoroutine(Receiver receiver) {
        ContextUtils.handleException(receiver, this.context);
    }

    @Override
    public final void handleResult(Object obj) {
        if (!(obj instanceof CompletedExceptionally)) {
            onSuccess(obj);
            return;
        }
        CompletedExceptionally exceptionally = (CompletedExceptionally) obj;
        // A failed state goes to onCancelled. The handled flag is read with a volatile load and
        // counts as true only when the field holds exactly 1.
        onCancelled(exceptionally.cause, UnsafeAccess.UNSAFE.getIntVolatile(exceptionally, CompletedExceptionally.HANDLED_OFFSET) == 1);
    }

    public void onCancelled(Throwable cause, boolean handled) {
    }

    public void onSuccess(Object obj) {
    }

    public final void startWith(CoroutineStartMode coroutineStartMode, AbstractCoroutine abstractCoroutine, Function2 function2) {
        Object result;
        // The start mode is chosen by ordinal. 0 runs through runBlockingWithResume, 1 returns
        // without starting anything, 2 builds and resumes an intercepted continuation, and 3 runs
        // the block at once on the calling thread. Any other ordinal is reported as an unmatched
        // branch.
        int ordinal = coroutineStartMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        ErrorLogger.noWhenBranchMatched();
                        return;
                    }
                    try {
                        CoroutineContext coroutineContext = this.context;
                        // The coroutine's thread context is installed for the direct call and
                        // restored in the finally block, even when the block throws.
                        Object oldState = ThreadContextUtils.updateThreadContext(coroutineContext, null);
                        try {
                            if (function2 instanceof SuspendLambdaMarker) {
                                TypeIntrinsics.checkArity(2, function2);
                                result = function2.invoke(abstractCoroutine, this);
                            } else {
                                result = CoroutineUtils.startUninterceptedOrReturn(function2, abstractCoroutine, this);
                            }
                        } finally {
                            ThreadContextUtils.restoreThreadContext(coroutineContext, oldState);
                        }
                    } catch (Throwable e) {
                        // A thrown WrappingException is unwrapped, so the coroutine fails with its
                        // cause and not with the wrapper.
                        Throwable cause = e instanceof WrappingException ? ((WrappingException) e).cause : e;
                        ResultCompanion resultCompanion2 = Result.Companion;
                        resumeWith(new Failure2(cause));
                        return;
                    }
                    // A block that finished without suspending completes the coroutine here. A
                    // suspended one completes later through this same continuation.
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        ResultCompanion resultCompanion = Result.Companion;
                        resumeWith(result);
                        return;
                    }
                    return;
                }
                function2.getClass();
                Continuation continuation = CoroutineUtils.intercepted(CoroutineUtils.createUnintercepted(abstractCoroutine, this, function2));
                Unit unit = Unit.INSTANCE;
                ResultCompanion resultCompanion3 = Result.Companion;
                // Resuming the intercepted continuation with Unit is what starts the block in this
                // mode.
                continuation.resumeWith(unit);
                return;
            }
            return;
        }
        AppHelpers2.runBlockingWithResume(function2, abstractCoroutine, this);
    }

    @Override
    public final CoroutineContext getCallerContext() {
        return this.context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final String getStateString() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void resumeWith(Object obj) {
        Throwable exception = Result.exceptionOrNull(obj);
        // A failed Result is stored as CompletedExceptionally with handled set to false; a plain
        // value is passed on as it is.
        Object state = makeCompleting(exception != null ? new CompletedExceptionally(exception, false) : obj);
        // The WAITING marker means the job has not completed yet, so afterResume is skipped.
        if (state == JobSupportMarker.WAITING) {
            return;
        }
        afterResume(state);
    }
}
