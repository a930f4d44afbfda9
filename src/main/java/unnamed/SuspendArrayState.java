package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of PhotoHelper.processArray, keeping its locals array, index and limit
 * across suspension. invokeSuspend stores the result, sets the top bit of label and calls
 * processArray again with null and this object.
 */
public final class SuspendArrayState extends ContinuationImpl {
    public Object[] locals;
    public int index;
    public int limit;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PhotoHelper.processArray(null, this);
    }

    public SuspendArrayState(Continuation continuation) {
        super(continuation);
    }
}
