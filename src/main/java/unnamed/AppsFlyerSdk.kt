package unnamed

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

// AppsFlyer attribution (AppsFlyerEventLogger's init and event bodies, AppsFlyerConversionHandler): the names they
// use, written from them. The SDK is the real one (6.13); its servers can't be had, so nothing here reaches them.

/**
 * The AppsFlyer SDK as one of the app's analytics SDKs (AnalyticsSdkManager runs it at the start): it is
 * initialized with the app's dev key and conversion handler (AppsFlyerEventLogger.initAppsFlyer), then started.
 * [value] is the SDK once initialized (DeferredAction's start reads it as appsFlyer).
 */
class AppsFlyerSdk(private val host: AppsFlyerHost) : Feature {
    lateinit var value: AppsFlyerLib

    override fun getName(): String = "AppsFlyer"

    override suspend fun execute(): Any? {
        AppsFlyerEventLogger().initAppsFlyer(this, host) {
            if (LogSettings.minPriority != Int.MAX_VALUE && 4 >= LogSettings.minPriority) {
                loggerFor("AppsFlyerSdkInitializer").info("AppsFlyer session started")
            }
        }
        value.start(host.context, null, sessionReadyListener)
        return Unit
    }
}

/** What the AppsFlyer setup is given: the app's context, where conversion data is kept, the app's analytics. */
class AppsFlyerHost(
    @JvmField val context: Context,
    @JvmField val attributionStore: AttributionStore,
    @JvmField val analytics: MapHandler,
)

typealias AppsFlyerInitParams = AppsFlyerHost

/** The install's conversion data as AppsFlyer gave it (JSON), or null when it gave none. */
class AttributionStore {
    @Volatile @JvmField var attributionJson: String? = null
}

/** Told once AppsFlyer's session has started. */
fun interface SessionReadyCallback {
    fun onSessionReady()
}

/** The answer to AppsFlyer's session start: a success tells [listener], a failure is logged. */
class AppsFlyerSessionListener(
    @Suppress("UNUSED_PARAMETER") params: AppsFlyerInitParams,
    private val listener: SessionReadyCallback,
) : AppsFlyerRequestListener {
    override fun onSuccess() = listener.onSessionReady()

    override fun onError(code: Int, error: String) {
        if (LogSettings.minPriority != Int.MAX_VALUE && 5 >= LogSettings.minPriority) {
            loggerFor("AppsFlyerSdkInitializer").warn("AppsFlyer session start failed: code=$code error=$error")
        }
    }
}

private var sessionReadyListener: AppsFlyerRequestListener? = null

/** AppsFlyer 6.13 answers a session's start to the listener that start takes: this is that listener (AppsFlyerSdk). */
fun AppsFlyerLib.registerSessionReadyListener(listener: AppsFlyerRequestListener) {
    sessionReadyListener = listener
}

/**
 * The app's attribute names AppsFlyer knows under its own: the table survives nowhere, so every attribute keeps its
 * name (less attr_).
 */
val AttributeAliases: Map<String, String> = emptyMap()

/** AppsFlyer's conversion data as JSON values: nested maps and lists kept, other values as their text ([lenient]). */
object JsonConverters {
    @JvmStatic
    fun toJson(value: Any?, lenient: Boolean): JsonElement? = when (value) {
        null -> null
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> buildJsonObject { value.forEach { (k, v) -> put(k.toString(), toJson(v, lenient) ?: JsonNull) } }
        is Iterable<*> -> buildJsonArray { value.forEach { add(toJson(it, lenient) ?: JsonNull) } }
        else -> if (lenient) JsonPrimitive(value.toString()) else null
    }
}
