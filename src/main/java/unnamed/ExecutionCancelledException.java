/*
 * CancellationException that also carries an integer code and the CancelCause given as its reason.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ExecutionCancelledException extends CancellationException {
    public final int code;
    public final CancelCause reason;

    public ExecutionCancelledException(int i, CancelCause cause) {
        code = i;
        reason = cause;
    }
}
