/*
 * Continuation for ScrollController.fling. It keeps a cursor and the resumed result across a
 * suspension, and on resume it re-enters fling, passing itself so fling can continue from the
 * saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CursorSuspendCont extends ContinuationImpl {
    public CursorState cursor;
    public Object result;
    public int stateFlags;
    public final ScrollController owner;

    public CursorSuspendCont(ScrollController scrollController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scrollController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a continuation being resumed rather than a
        // fresh call.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.fling(0L, this);
    }
}
