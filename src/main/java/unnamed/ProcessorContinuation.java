/*
 * Continuation for ProcessorOwner.process. It keeps a DataBlock and the resumed result between
 * suspensions, and on resume it calls process again with itself so the work resumes from the saved
 * state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessorContinuation extends ContinuationImpl {
    public DataBlock cursor;
    public Object result;
    public int stateFlags;
    public final ProcessorOwner owner;

    public ProcessorContinuation(ProcessorOwner processorOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = processorOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so it isn't treated as a new
        // call.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }
}
