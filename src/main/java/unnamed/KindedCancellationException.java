package unnamed;

import java.util.concurrent.CancellationException;

public final class KindedCancellationException extends CancellationException {
    public final int kind;

    public KindedCancellationException() {
        // Set before super() so that fillInStackTrace already sees it.
        this.kind = 0;
        super(null);
    }

    @Override
    public Throwable fillInStackTrace() {
        switch (this.kind) {
            case 1:
                setStackTrace(SaveableUtils.EMPTY_STACK_TRACE);
                return this;
            default:
                return super.fillInStackTrace();
        }
    }

    public KindedCancellationException(String message, int kind) {
        this.kind = kind;
        super(message);
    }
}
