package unnamed;

import java.io.IOException;

/**
 * Continuation for ImageDecoderTask.decode. An IOException from decode passes straight through
 * invokeSuspend.
 */
public final class ReadContinuation extends Continuation3 {
    public final ImageDecoderTask owner;

    public CoroutineStep cursor;
    public Object result;
    public int label;

    public ReadContinuation(ImageDecoderTask owner, Continuation3 continuation3) {
        super(continuation3);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.decode(this);
    }
}
