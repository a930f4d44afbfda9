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
    public final Object invokeSuspend(Object obj) throws CharacterCodingException {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then re-enters owner.handle
        // with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(this);
    }
}
