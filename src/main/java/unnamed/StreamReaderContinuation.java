/*
 * Suspension frame for ImageDecoderTask.read: each resume stores the result, flags the resumption
 * and re-enters read with this frame, passing any thrown exception through unchanged.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.IOException;

public final class StreamReaderContinuation extends ContinuationImpl {
    public CoroutineStep stream;
    public Object result;
    public int label;
    public final ImageDecoderTask reader;

    public StreamReaderContinuation(ImageDecoderTask reader, ContinuationImpl continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        try {
            return this.reader.read(this);
        } catch (Exception e) {
            // rethrow lets a checked exception such as IOException leave invokeSuspend as itself,
            // without being wrapped.
            throw StreamReaderContinuation.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
