/*
 * Cancellation exception whose kind decides how the stack trace is filled: kind 1 records an empty
 * trace, and any other kind records the usual one.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class KindedCancellationException extends CancellationException {
    public final int kind;

    /**
     * The no-argument form has no message and kind 0, so it keeps a full trace.
     */
    public KindedCancellationException() {
        super(null);
        this.kind = 0;
    }

    @Override
    public Throwable fillInStackTrace() {
        switch (this.kind) {
            case 1:
                setStackTrace(new StackTraceElement[0]);
                return this;
            default:
                return super.fillInStackTrace();
        }
    }

    public KindedCancellationException(String message, int kind) {
        super(message);
        this.kind = kind;
        // Set after super(), so the trace super() filled is redone with the kind.
        fillInStackTrace();
    }
}
