package unnamed;

/**
 * The exception the data-source and processing failures extend: a message and/or a cause, with the
 * error code the thrower gives (0 when none).
 */
public class BaseException extends Exception {
    public final int errorCode;

    public BaseException(String message) {
        super(message);
        this.errorCode = 0;
    }

    public BaseException(Exception cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public BaseException(String message, Exception cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
