/*
 * Logs the outcome of one AppsFlyer event delivery: the SDK calls onSuccess or onError on this
 * listener, and each builds a message from the event name and log id kept at construction, then
 * writes it under the AppsFlyerAnalyticsProvider tag when the LogSettings threshold allows.
 */
package unnamed;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public final class AppsFlyerDeliveryListener implements AppsFlyerRequestListener {
    public final Object eventName;
    public final Object logId;

    public AppsFlyerDeliveryListener(Object str, Object str2) {
        this.eventName = str;
        this.logId = str2;
    }

    @Override
    public void onSuccess() {
        String message = StringConcat.join("AppsFlyer event delivered: name=", (String) this.eventName, " logId=", (String) this.logId);
        // Priority 3 is Android's debug level. A minPriority of Integer.MAX_VALUE turns logging
        // off; otherwise the message is written only when minPriority is 3 or lower. The message
        // is built before this check either way.
        if (LogSettings.minPriority != Integer.MAX_VALUE && 3 >= LogSettings.minPriority) {
            AppLog.tag("AppsFlyerAnalyticsProvider").d(message);
        }
    }

    @Override
    public void onError(int i, String str) {
        // Throws NullPointerException for a null error text before any message is built.
        str.getClass();
        String message = StringBuilders.join("AppsFlyer event delivery failed: name=", (String) this.eventName, " logId=", (String) this.logId, " code=")
                .append(i).append(" error=").append(str).toString();
        // Priority 6 is the error level, so this passes for any threshold up to 6 unless logging
        // is off.
        if (LogSettings.minPriority != Integer.MAX_VALUE && 6 >= LogSettings.minPriority) {
            AppLog.tag("AppsFlyerAnalyticsProvider").e(message);
        }
    }

    /**
     * The provider argument is not stored; only the name and log id are kept.
     */
    public AppsFlyerDeliveryListener(String str, String str2, AppsFlyerAnalyticsProvider provider) {
        this.eventName = str;
        this.logId = str2;
    }
}
