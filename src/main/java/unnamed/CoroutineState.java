/*
 * Continuation state for a suspending PaddingKt.run. invokeSuspend stores the resumed result, sets
 * the top bit of label, and calls run again with this object, returning whatever run returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineState extends ContinuationImpl {
    public int label;
    public Object result;

    public CoroutineState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        // Reports whatever run returns, suspension or result.
        return PaddingKt.run(null, this);
    }
}
