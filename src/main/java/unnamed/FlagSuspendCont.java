/*
 * Continuation for FlagOwner.process. It holds a boolean flag and the resumed result across a
 * suspension, and on resume it calls process again with itself so the call picks up its saved
 * state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagSuspendCont extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int stateFlags;
    public final FlagOwner owner;

    public FlagSuspendCont(FlagOwner flagOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = flagOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells process that this continuation is being resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.process(null, 0, null, 0, 0, 0, this);
    }
}
