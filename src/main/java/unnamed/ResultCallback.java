/*
 * Callback with one method for a failure Throwable and one for a result.
 */
package unnamed;

public interface ResultCallback {
    void onFailure(Throwable throwable);

    void onSuccess(Object value);
}
