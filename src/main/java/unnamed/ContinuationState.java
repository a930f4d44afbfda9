/*
 * Keeps the suspended state of LoadPipeline.execute: its fields hold the locals and the step label
 * between suspension points, and invokeSuspend resumes by re-entering execute with null arguments
 * and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.IOException;

public final class ContinuationState extends ContinuationImpl {
    public LoadOptions options;
    public LoadRequest request;
    public FetchOutcome fetchOutcome;
    public Object data;
    public ResultDecoder decoder;
    public CacheKeyProvider keyProvider;
    public int index;
    public Object result;
    public int label;
    public final LoadPipeline owner;

    public ContinuationState(LoadPipeline owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption rather than a fresh start; the lower bits
        // keep the step label.
        this.label |= Integer.MIN_VALUE;
        try {
            return this.owner.execute(null, null, null, null, null, null, this);
        } catch (Exception e) {
            throw ContinuationState.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
