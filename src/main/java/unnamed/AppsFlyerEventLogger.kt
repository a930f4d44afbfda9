package unnamed

import android.content.pm.ApplicationInfo
import com.appsflyer.AppsFlyerLib

internal class AppsFlyerEventLogger {
    fun trackEvent(
        context: AppsFlyerContext,
        eventName: String,
        params: Map<String, Any?>,
    ) {
        // A blank event name drops the event without logging anything.
        val safeEventName = eventName.takeIf(String::isNotBlank) ?: return

        val safeParams =
            params.entries
                .mapNotNull { (key, value) ->
                    value ?: return@mapNotNull null
                    // The attr_ prefix is stripped before the alias lookup, so attr_color and
                    // color resolve to the same key.
                    val normalizedKey = key.removePrefix("attr_")
                    val afKey = AttributeAliases[normalizedKey] ?: normalizedKey
                    // Anything other than a string, number or boolean is sent as its toString()
                    // text.
                    val safeValue = if (value is String || value is Number || value is Boolean) value else value.toString()
                    afKey to safeValue
                }.toMap()

        // log_id is read from the raw params, not the renamed ones; a missing id becomes
        // "unknown".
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
}
