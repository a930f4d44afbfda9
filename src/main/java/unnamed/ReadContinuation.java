/*
 * Continuation for ImageDecoderTask.decode. invokeSuspend records the result, sets the high bit of
 * label and calls decode again with itself, returning its outcome directly.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.IOException;

public final class ReadContinuation extends ContinuationImpl {
    public final ImageDecoderTask owner;

    public CoroutineStep cursor;
    public Object result;
    public int label;

    public ReadContinuation(ImageDecoderTask owner, ContinuationImpl continuation3) {
        super(continuation3);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        try {
            return owner.decode(this);
        } catch (Exception e) {
            // Any Exception from decode, checked or not, leaves unchanged through rethrow's erased
            // generic cast instead of being wrapped.
            throw ReadContinuation.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
