package unnamed

import android.webkit.JavascriptInterface
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The object the web page's view registers under "TbBridge" (the name WebViewStateHolder removes). The page
 * posts one protocol message at a time (BridgeMessageCodec.parseBridgeMessage); a request runs the bridge method
 * of its name on [scope] and is answered with a response message (buildResponseJson) handed to [reply]; a command
 * runs the same way and gets no answer; a message that fails the protocol checks is answered with its error when
 * it carries an id. A BridgeException answers its own code, a wrong param INVALID_PARAMS (BridgeParams).
 * Written here: the first commit's object and its dispatcher (ChatRuntime's BridgeEventManager) survive nowhere
 * whole; the methods are the first commit's ([methods], BridgeMethod; [handlers], the BusinessRequestHandler
 * shape of sendRequest; [commands], ChatRuntime's handler list, BridgeMethod2: cancelFileUpload, uploadClientLogs).
 */
class WebPageBridge(
    private val scope: CoroutineScope,
    methods: List<BridgeMethod>,
    handlers: List<BusinessRequestHandler>,
    commands: List<BridgeMethod2>,
    private val reply: (String) -> Unit,
) {
    private val methods = methods.associateBy { it.name }
    private val handlers = handlers.associateBy { it.name() }
    private val commands = commands.associateBy { it.name() }

    @JavascriptInterface
    fun postMessage(message: String) {
        when (val parsed = BridgeMessageCodec.parseBridgeMessage(message)) {
            is BridgeErrorResult -> parsed.id?.let { id -> scope.launch { answer(id, parsed.method, parsed.failure) } }
            is BridgeOkResult -> scope.launch { run(parsed.request) }
        }
    }

    private suspend fun run(request: BridgeRequest) {
        val outcome: Outcome = try {
            val method = methods[request.method]
            val handler = handlers[request.method]
            val command = commands[request.method]
            when {
                method != null -> BridgeSuccess(method.invoke(request.params as? JsonObject ?: JsonObject(emptyMap())) ?: JsonNull)
                handler != null -> handler.handle(request.params ?: JsonNull) as Outcome
                command != null -> BridgeSuccess(command.execute(request.params ?: JsonNull) as? JsonElement ?: JsonNull)
                else -> BridgeFailure("METHOD_NOT_FOUND", "Unknown bridge method")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: BridgeException) {
            BridgeFailure(e.code, e.message.orEmpty())
        } catch (e: IllegalArgumentException) {
            BridgeFailure("INVALID_PARAMS", e.message.orEmpty())
        } catch (e: Exception) {
            BridgeFailure("INTERNAL_ERROR", e.message.orEmpty())
        }
        if (request.type == "request") answer(request.id!!, request.method, outcome)
    }

    private fun answer(id: String, method: String?, outcome: Outcome) {
        BridgeMessageCodec.buildResponseJson(id, method, outcome)?.let(reply)
    }
}

/**
 * openNativePage: the page names a native screen (page, and its params) as dispatchCommand's OpenNativePageCommand
 * branch reads it (that file is out: its other commands' classes are written nowhere): "home" with a tab opens that
 * tab of the main screen (discover when none is named), "profile" with a userId that user's page; the screen is
 * opened through [navigate] and the answer is {"opened": true}; any other page is refused.
 */
class NativePageMethod(private val navigate: (MediaKind, AnalyticsPageEntry?) -> Unit) : BridgeMethod("openNativePage") {
    override suspend fun invoke(params: JsonObject): JsonObject {
        val destination = nativePageDestination(params.optString("page"), params["params"] as? JsonObject)
        destination ?: error("Native page is unavailable")
        navigate(destination, null)
        return buildJsonObject { put("opened", true) }
    }
}
