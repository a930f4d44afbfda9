package unnamed;

import java.util.LinkedHashMap;

/**
 * state starts null, and both maps keep insertion order.
 */
public final class ScreenStateHolder {
    public final SnapshotMutableState state;
    public final LinkedHashMap entries;
    public final LinkedHashMap listeners;

    public ScreenStateHolder() {
        this.state = KeyUtils.mutableStateOf(null);
        this.entries = new LinkedHashMap();
        this.listeners = new LinkedHashMap();
    }
}
