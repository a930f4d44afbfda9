/*
 * Receives named events with a map payload. onEventWithDefault forwards to onEvent, and onReset
 * does nothing unless it is overridden.
 */
package unnamed;

import java.util.Map;

public interface MapHandler {
    void onEvent(String str, Map map);

    default void onEventWithDefault(String event, Map data) {
        onEvent(event, data);
    }

    default void onReset() {
    }
}
