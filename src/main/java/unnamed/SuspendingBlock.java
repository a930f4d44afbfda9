/*
 * Two-step continuation: the first resume runs the stored Function2 with the stored block and
 * itself as the continuation, and the next resume returns the result it receives.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class SuspendingBlock extends ContinuationImpl {
    public int label;
    public final Function2 parentContext;
    public final Continuation block;

    public SuspendingBlock(Continuation completion, CoroutineContext context, Function2 parent, Continuation block) {
        super(completion, context);
        this.parentContext = parent;
        this.block = block;
    }

    // The first resume runs the function; the second passes its result through.
    @Override
    public final Object invokeSuspend(Object result) {
        // label tracks progress: 0 runs the function, 1 returns the resumed result, and any later
        // resume logs an error and returns null.
        int i = this.label;
        if (i == 0) {
            this.label = 1;
            // throwOnFailure rethrows a failed incoming Result before any step runs.
            ResultKt.throwOnFailure(result);
            Function2 function2 = this.parentContext;
            // If the function suspends, it returns the suspension marker and the later resume
            // comes back with label 1; otherwise its value is returned directly.
            return function2.invoke(this.block, this);
        } else if (i == 1) {
            this.label = 2;
            ResultKt.throwOnFailure(result);
            return result;
        } else {
            Logger2.error("This coroutine had already completed");
            return null;
        }
    }
}
