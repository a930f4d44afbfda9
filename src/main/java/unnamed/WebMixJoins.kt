package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// part/webmix: the names that the web page's bridge commands (UploadBridgeHandler: cancelFileUpload,
// uploadClientLogs) call, written from those callers.

/**
 * A bridge command of ChatRuntime's handler list (BridgeEventHandler): its name and its run on the page's params.
 * UploadBridgeHandler overrides name() and execute; EventReportMethod (out) names its run `invoke`. Its second
 * parameter in the files (SuspendTaskBody, the decompiled continuation) is the suspend call's continuation.
 */
interface BridgeMethod2 {
    fun name(): String

    suspend fun execute(params: JsonElement): Any?
}

/** ChatRuntime's names for the bridge commands: its handler list's type and two of its entries. */
typealias BridgeEventHandler = BridgeMethod2

/** UploadEventHandler() is uploadClientLogs, UploadEventHandler(controller) cancelFileUpload. */
typealias UploadEventHandler = UploadBridgeHandler

/** MapEventHandler(mapHandler, 0|1): reportBusinessEvent / reportPerformanceEvent. */
typealias MapEventHandler = EventReportMethod

/** BridgeParams.asObject(element, name), as UploadBridgeHandler calls it. */
fun asObject(params: JsonElement, name: String): JsonObject = params.asJsonObject(name)

/**
 * The bridge's param readers as EventReportMethod (reportBusinessEvent, reportPerformanceEvent) calls them
 * (BridgeParams.kt holds the others). A wrong param is an IllegalArgumentException: the page is answered
 * INVALID_PARAMS. validateEventName and toEventAttributes are written here from that caller.
 */
object BridgeParams {
    @JvmStatic
    fun asObject(element: JsonElement, name: String): JsonObject = element.asJsonObject(name)

    @JvmStatic
    fun requireString(params: JsonObject, key: String): String = params.requireString(key)

    /** An event name the analytics dispatcher can take: not blank (it drops a blank one unlogged). */
    @JvmStatic
    fun validateEventName(name: String) {
        require(name.isNotBlank()) { "eventName must not be blank" }
    }

    /** The event's "attributes": none (absent or null) is an empty map, else an object of primitive values. */
    @JvmStatic
    fun toEventAttributes(element: JsonElement?): Map<String, Any?> {
        if (element == null || element is JsonNull) return emptyMap()
        return element.asJsonObject("attributes").mapValues { (key, value) ->
            require(value is JsonPrimitive) { "attributes.$key must be a primitive" }
            value.content
        }
    }
}

/**
 * A multi-kind function object whose bodies survive nowhere. Kind 15 is the sink of the page's uploadClientLogs
 * (UploadBridgeHandler's no-argument constructor): it hands the feedback id (null passes on) to the app's client
 * log requests, SessionModule.events, which AppStartupInitializer stage 0 collects into ClientLogUploadScheduler
 * (MultiActionHandler 5). Its other kinds (PointerHandler 23, CommonUtilsKt 25-29) are other lambdas, not
 * written here.
 */
class BufferHolder(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            15 -> SessionModule.events.tryEmit(value as String?)
        }
    }
}

/** ProcessLifecycle.java is a copy of lifecycle-process's ProcessLifecycleOwner (out): ChatRuntime and WebViewSetup's name for it. */
typealias ProcessLifecycle = androidx.lifecycle.ProcessLifecycleOwner

/** WebViewSetup's `ProcessLifecycle.instance.registry`: the owner and its lifecycle. */
val androidx.lifecycle.ProcessLifecycleOwner.Companion.instance: androidx.lifecycle.LifecycleOwner
    get() = androidx.lifecycle.ProcessLifecycleOwner.get()

val androidx.lifecycle.LifecycleOwner.registry: androidx.lifecycle.Lifecycle
    get() = lifecycle
