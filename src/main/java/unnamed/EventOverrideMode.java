/*
 * Lists two event override modes, NOT_SET and EVENT_OVERRIDE; the static block pairs them with
 * codes 0 and 5.
 */
package unnamed;

import android.util.SparseArray;

public enum EventOverrideMode {
    NOT_SET,
    EVENT_OVERRIDE;

    static {
        SparseArray<EventOverrideMode> valueMap = new SparseArray<>();
        valueMap.put(0, NOT_SET);
        valueMap.put(5, EVENT_OVERRIDE);
    }
}
