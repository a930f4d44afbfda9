/*
 * Lifecycle callbacks whose methods default to no-ops, so implementers override only what they
 * need.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface LifecycleListener {
    default void onStart() {
    }

    default void onUpdate(Lifecycle.Event lifecycleEvent) {
    }
}
