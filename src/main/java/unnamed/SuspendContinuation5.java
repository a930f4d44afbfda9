/*
 * Holds SyncManager.process's saved locals and state label across a suspension. On resume,
 * invokeSuspend stores the result, sets the sign bit of label and calls process again with null, 0
 * and this object, so process can continue from it.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation5 extends ContinuationImpl {
    public SyncTarget savedTarget;
    public String savedText;
    public String[] savedParts;
    public int firstSavedInt;
    public int secondSavedInt;
    public int thirdSavedInt;
    public Object result;
    public int label;
    public final SyncManager owner;

    public SuspendContinuation5(SyncManager syncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncManager;
    }
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return this.owner.process(null, 0, this);
    }
}
