/*
 * Continuation state for a suspending PipelineRunner.run. It holds the resumed result, a state
 * word, and fields that run can fill between suspensions. invokeSuspend saves the result, sets the
 * top bit of stateBits, and calls run again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public int stateBits;

    public Object result;
    public Dispatchers dispatchState;
    public CoroutineScope3 scopeState;
    public boolean flag;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        return PipelineRunner.run(null, false, null, this);
    }
}
