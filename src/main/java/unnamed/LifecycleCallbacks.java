/*
 * Declares a pair of no-argument callbacks, onStart and onStop.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();
}
