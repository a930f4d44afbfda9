/*
 * Receives AppsFlyer's conversion callbacks and keeps the latest attribution as a JSON string on
 * the host's attribution store. A failed conversion clears that string. On success, each map entry
 * is turned into a JSON element, entries with no JSON form are dropped, and the result is stored
 * before an analytics event carries the raw map. The app-open and attribution-failure callbacks do
 * nothing.
 */
package unnamed;

import com.appsflyer.AppsFlyerConversionListener;

import kotlin.collections.MapsKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObjectBuilder;

import java.util.Map;
import java.util.Set;

public final class AppsFlyerConversionHandler implements AppsFlyerConversionListener {
    public final AppsFlyerHost host;

    public AppsFlyerConversionHandler(AppsFlyerHost host) {
        this.host = host;
    }

    @Override
    public final void onConversionDataFail(String str) {
        this.host.attributionStore.attributionJson = null;
        // The warning logs only when the threshold is not Integer.MAX_VALUE, which switches
        // logging off, and is 5 or lower.
        if (LogSettings.minPriority != Integer.MAX_VALUE && 5 >= LogSettings.minPriority) {
            Logging.createLogger("AppsFlyerSdkInitializer").w("AppsFlyer conversion data unavailable");
        }
    }

    @Override
    public final void onConversionDataSuccess(Map map) {
        AttributionStore store = this.host.attributionStore;
        String json = null;
        if (map != null) {
            try {
                JsonObjectBuilder builder = new JsonObjectBuilder();
                // Keys are cast to String, so a non-String key throws ClassCastException; the
                // catch below turns that into a warning and a null JSON.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    JsonElement value = JsonConverters.toJson(entry.getValue(), true);
                    if (value != null) {
                        builder.put(key, value);
                    }
                }
                json = builder.build().toString();
            } catch (Exception e) {
                if (LogSettings.minPriority != Integer.MAX_VALUE && 5 >= LogSettings.minPriority) {
                    Logging.createLogger("AppsFlyerAttributionStore").w("Unable to serialize AppsFlyer conversion data");
                }
            }
        }
        // json is still null when the map is null or serialization threw, so either case also
        // clears any attribution stored earlier.
        store.attributionJson = json;
        // A null map is replaced by an empty map, so the event always carries a map.
        this.host.analytics.onEvent("appsflyer_attribution_received", map == null ? MapsKt.emptyMap() : map);
    }

    // App-open attribution (a link that opened the app) is not handled here: links come in through MainActivity.
    @Override
    public final void onAppOpenAttribution(Map<String, String> map) {
    }

    @Override
    public final void onAttributionFailure(String str) {
    }
}
