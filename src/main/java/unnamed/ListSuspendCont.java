/*
 * Continuation for AnalyticsContext.persistAndSchedule. It holds a List and the resumed result
 * across a suspension, and on resume it calls persistAndSchedule again with itself so the call
 * continues from its saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListSuspendCont extends ContinuationImpl {
    public List items;
    public Object result;
    public int stateFlags;
    public final AnalyticsContext owner;

    public ListSuspendCont(AnalyticsContext analyticsEventDispatcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = analyticsEventDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed, not newly started.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.persistAndSchedule(null, this);
    }
}
