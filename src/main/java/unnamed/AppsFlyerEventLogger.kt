/*
 * Sends analytics events to AppsFlyer and Firebase Analytics, and starts the AppsFlyer SDK.
 * trackEvent drops blank names and null values, renames keys, and logs through the AppsFlyer
 * singleton with a delivery listener tagged by log_id. initAppsFlyer must store the singleton in
 * holder.value first, because the init and listener calls after it read it from there.
 * logFirebaseEvent cleans the event name and copies limited, typed parameters into a Bundle.
 */
package unnamed

import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.appsflyer.AppsFlyerLib

internal class AppsFlyerEventLogger {
    fun trackEvent(
        context: AppsFlyerContext,
        eventName: String,
        params: Map<String, Any?>,
    ) {
        // A blank name returns before any parameters are built or sent.
        val safeEventName = eventName.takeIf(String::isNotBlank) ?: return

        val safeParams =
            params.entries
                .mapNotNull { (key, value) ->
                    value ?: return@mapNotNull null
                    // For example, "attr_plan" becomes "plan" and is then swapped for its alias if
                    // AttributeAliases has one. If two keys end up the same, toMap keeps the last.
                    val normalizedKey = key.removePrefix("attr_")
                    val afKey = AttributeAliases[normalizedKey] ?: normalizedKey
                    // Any other type is sent as its toString text.
                    val safeValue = if (value is String || value is Number || value is Boolean) value else value.toString()
                    afKey to safeValue
                }.toMap()

        // This reads the raw params, so a missing or null log_id gives "unknown".
        val logId = params["log_id"]?.toString() ?: "unknown"

        AppsFlyerLib.getInstance().logEvent(
            context.host,
            safeEventName,
            safeParams,
            AppsFlyerDeliveryListener(safeEventName, logId, context),
        )
    }

    fun initAppsFlyer(
        holder: AppsFlyerSdk,
        params: AppsFlyerInitParams,
        listener: SessionReadyCallback,
    ) {
        holder.value = AppsFlyerLib.getInstance()
        val context = params.context
        // Debug logging is on only when the app is built debuggable.
        val debugMode = 0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        holder.value.setDebugLog(debugMode)

        holder.value.init(
            "YOUR_APPSFLYER_DEV_KEY",
            AppsFlyerConversionHandler(params),
            context,
        )

        holder.value.registerSessionReadyListener(AppsFlyerSessionListener(params, listener))
    }

    fun logFirebaseEvent(
        tracker: FirebaseAnalyticsTracker,
        eventName: String,
        params: Map<String, Any>,
    ) {
        // The name is trimmed, NameSanitizer matches become "_", and it is cut to 40 characters.
        // If the result fails EventNamePattern, nothing is logged.
        val normalizedEventName =
            eventName
                .trim()
                .replace(NameSanitizer, "_")
                .take(40)
                .takeIf { it.matches(FirebaseAnalyticsTracker.EventNamePattern) }
                ?: return

        val bundle = Bundle()
        // Only the first 25 entries, in the map's iteration order, are kept.
        params.asSequence()
            .map { (key, value) -> key to value }
            .take(25)
            .toMap()
            .forEach { (key, value) ->
                val safeKey = key

                // Strings are cut to 100 characters. Int and Boolean are stored as Long, with true
                // as 1, and Float is stored as Double. Other types are dropped.
                when (value) {
                    is String -> bundle.putString(safeKey, value.take(100))
                    is Int -> bundle.putLong(safeKey, value.toLong())
                    is Long -> bundle.putLong(safeKey, value)
                    is Float -> bundle.putDouble(safeKey, value.toDouble())
                    is Double -> bundle.putDouble(safeKey, value)
                    is Boolean -> bundle.putLong(safeKey, if (value) 1L else 0L)
                    else -> Unit
                }
            }

        tracker.analytics.logEvent(normalizedEventName, bundle)
    }
}
