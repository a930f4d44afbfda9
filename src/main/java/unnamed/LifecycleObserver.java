/*
 * Callbacks for create, start, resume and destroy, each receiving the LifecycleOwner involved.
 */
package unnamed;

public interface LifecycleObserver {
    void onCreate(androidx.lifecycle.LifecycleOwner owner);

    void onDestroy(androidx.lifecycle.LifecycleOwner owner);

    void onResume(androidx.lifecycle.LifecycleOwner owner);

    void onStart(androidx.lifecycle.LifecycleOwner owner);
}
