package unnamed;

import com.appsflyer.share.AppsFlyerConversionListener;

import java.util.Map;
import java.util.Set;

public final class AppsFlyerConversionHandler implements AppsFlyerConversionListener {
    public final AppsFlyerHost host;

    public AppsFlyerConversionHandler(AppsFlyerHost host) {
        this.host = host;
    }

    @Override
    public final void onConversionDataFail(String str) {
        // Failure clears any earlier attribution so stale data is not kept.
        this.host.attributionStore.attributionJson = null;
        if (LogSettings.minPriority != Integer.MAX_VALUE && 5 >= LogSettings.minPriority) {
            LogTag.createLogger("AppsFlyerSdkInitializer").warn("AppsFlyer conversion data unavailable");
        }
    }

    @Override
    public final void onConversionDataSuccess(Map map) {
        EventBus store = this.host.attributionStore;
        String json = null;
        if (map != null) {
            try {
                JsonMapBuilder builder = new JsonMapBuilder(0);
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    JsonValue value = JsonConverters.toJson(entry.getValue(), true);
                    // Values that convert to null are left out of the JSON.
                    if (value != null) {
                        builder.put(value, key);
                    }
                }
                json = builder.build().toString();
            } catch (Exception e) {
                if (LogSettings.minPriority != Integer.MAX_VALUE && 5 >= LogSettings.minPriority) {
                    LogTag.createLogger("AppsFlyerAttributionStore").warn("Unable to serialize AppsFlyer conversion data");
                }
            }
        }
        // A failed serialization or a null map stores null here.
        store.attributionJson = json;
        // Tracking still runs in those cases, with an empty map in place of null.
        this.host.analytics.track("appsflyer_attribution_received", map == null ? MapCopies.emptyMap() : map);
    }
}
