/*
 * Holds a suspended SyncManager.process call's locals and label between suspension points;
 * invokeSuspend saves the resumed result and calls process again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public SyncSource source;
    public String name;
    public String[] names;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final SyncManager manager;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.manager.process(null, 0, this);
    }

    public ResumableContinuation(SyncManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }
}
