/*
 * Exception for processing failures that wraps a cause and an int passed to BaseException,
 * optionally with a message.
 */
package unnamed;

public final class ProcessingException extends BaseException {
    public ProcessingException(Exception exc, int i) {
        super(exc, i);
    }

    public ProcessingException(String str, Exception exc, int i) {
        super(str, exc, i);
    }
}
