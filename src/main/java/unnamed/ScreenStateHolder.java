/*
 * Holds screen-level state: one Compose MutableState starting at null, plus two insertion-ordered
 * maps named entries and listeners.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ScreenStateHolder {
    public final androidx.compose.runtime.MutableState state;
    public final LinkedHashMap entries;
    public final LinkedHashMap listeners;

    public ScreenStateHolder() {
        // With structural equality, writing a value equal to the current one is not treated as a
        // change, so readers are not notified.
        this.state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.entries = new LinkedHashMap();
        this.listeners = new LinkedHashMap();
    }
}
