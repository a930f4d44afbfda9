package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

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

/** BridgeParams.asObject(element, name), as UploadBridgeHandler and EventReportMethod call it. */
fun asObject(params: JsonElement, name: String): JsonObject = params.asJsonObject(name)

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
            else -> throw UnsupportedOperationException("BufferHolder($kind)")
        }
    }
}
