package unnamed;

/**
 * Callbacks for four lifecycle events, each given the te9 owner.
 */
public interface LifecycleObserver {
    void onCreate(te9 owner);

    void onDestroy(te9 owner);

    void onResume(te9 owner);

    void onStart(te9 owner);
}
