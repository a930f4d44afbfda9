/*
 * Wraps a single Throwable in a final field set by the constructor.
 */
package unnamed;

public final class ErrorResult {
    public final Throwable error;

    public ErrorResult(Throwable error) {
        this.error = error;
    }
}
