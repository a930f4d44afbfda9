/*
 * Static helpers that each throw one fixed exception type carrying the given message. None of them
 * returns normally, including failWithState despite its Void return type.
 */
package unnamed;

public abstract class ExceptionThrowers {
    public static final Void failWithState(String message) {
        throw new IllegalStateException(message);
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
