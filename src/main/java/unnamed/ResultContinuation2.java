/*
 * Resumes a ResultHandler's suspended work by storing the resume value and re-entering handle with
 * this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.nio.charset.CharacterCodingException;

public final class ResultContinuation2 extends ContinuationImpl {
    public SessionState session;
    public Object result;
    public int label;
    public final ResultHandler owner;

    public ResultContinuation2(ResultHandler resultHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = resultHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        try {
            return this.owner.handle(this);
        } catch (Exception e) {
            // The generic rethrow lets a checked exception escape unwrapped with its original
            // type.
            throw ResultContinuation2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
