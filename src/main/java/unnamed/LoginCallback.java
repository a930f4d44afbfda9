/*
 * Callback type that extends l72 and adds a single onComplete hook.
 */
package unnamed;

public interface LoginCallback extends l72 {
    void onComplete();
}
