/*
 * Continuation for DispatchState.resume. It holds a DispatchState and the resumed result across a
 * suspension, and on resume it calls resume again with itself so the call continues from its saved
 * state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateWrapper extends ContinuationImpl {
    public DispatchState stateHolder;
    public Object result;
    public int stateFlags;
    public final DispatchState owner;

    public SuspendStateWrapper(DispatchState dispatchState, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dispatchState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as a resumed continuation.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
