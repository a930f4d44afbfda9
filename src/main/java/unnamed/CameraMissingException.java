/*
 * Checked exception that wraps the runtime failure of a missing camera and keeps an integer error
 * code.
 */
package unnamed;

public final class CameraMissingException extends Exception {
    public final int errorCode;

    public CameraMissingException(int i, RuntimeException runtimeException) {
        super("Expected camera missing from device.", runtimeException);
        this.errorCode = i;
    }
}
