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
 * The object the web page's view registers under "TbBridge" (the name WebViewStateHolder removes), under the name
 * its callers give it (ChatRuntime: LitoWebViewClient, BackHandler). The page posts one protocol message at a time
 * (BridgeMessageCodec.parseBridgeMessage). A request runs as one of [dispatcher]'s tasks (launchTask): the bridge
 * method of its name, answered with a response message (buildResponseJson); bridge.event.subscribe/unsubscribe and
 * the commands ([commands], ChatRuntime's handler list: cancelFileUpload, uploadClientLogs, the event reports) go to
 * [dispatcher]'s handleMessage, a request of theirs answered with null; a message that fails the protocol checks is
 * answered with its error when it carries an id. A BridgeException answers its own code, a wrong param
 * INVALID_PARAMS (BridgeParams). Events go to a page that subscribed to them ([dispatch], BridgeEventManager's
 * emitEvent): the allowed ones are ChatRuntime's. Every message reaches the page through [reply] while its page load
 * is the current one. Written here: the first commit's object (ChatRuntime.kt) waits on bridge methods that survive
 * nowhere; the methods are the first commit's ([methods], BridgeMethod; [handlers], the BusinessRequestHandler shape
 * of sendRequest).
 */
@Suppress("UNCHECKED_CAST")
class WebPageBridge(
    private val scope: CoroutineScope,
    @JvmField val uploadCoordinator: UploadManager,
    methods: List<BridgeMethod>,
    handlers: List<BusinessRequestHandler>,
    commands: List<BridgeMethod2>,
    reply: suspend (String) -> Unit,
) {
    private val methods = methods.associateBy { it.name }
    private val handlers = handlers.associateBy { it.name() }

    @JvmField val dispatcher = BridgeEventManager(
        BridgeConfig(EVENTS, commands.associate { command -> command.name() to BridgeMethodHandler { command.execute(it ?: JsonNull) } }),
        scope, reply as Function2<Any?, Any?, Any?>,
    )

    /** A camera request of the page is running (BackHandler kind 1, the uploads' busy check): no surviving file sets it. */
    @JvmField var started = false

    @JvmField var callbackId = 0L

    fun nextCallbackId(): Long = ++callbackId

    fun onPageReset() {
        started = false
    }

    /** Sends event [name] with [data] to the page, if it subscribed to it. */
    fun dispatch(data: JsonElement?, name: String) = dispatcher.emitEvent(data, name)

    @JavascriptInterface
    fun postMessage(message: String) {
        val parsed = BridgeMessageCodec.parseBridgeMessage(message)
        scope.launch {
            val state = synchronized(dispatcher.lock) { dispatcher.state }
            when (parsed) {
                is BridgeErrorResult -> parsed.id?.let { id ->
                    BridgeMessageCodec.buildResponseJson(id, parsed.method, parsed.failure)?.let { dispatcher.send(state, it) }
                }
                is BridgeOkResult -> {
                    val request = parsed.request
                    if (request.type == "request") {
                        dispatcher.launchTask(state, request.id!!, request.method, suspend { run(state, request) } as Function1<*, *>)
                    } else try {
                        dispatcher.handleMessage(state, request)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A command gets no answer, nor does its failure.
                    }
                }
            }
        }
    }

    private suspend fun run(state: ScopeState, request: BridgeRequest): Outcome = try {
        val method = methods[request.method]
        val handler = handlers[request.method]
        when {
            method != null -> BridgeSuccess(method.invoke(request.params as? JsonObject ?: JsonObject(emptyMap())) ?: JsonNull)
            handler != null -> handler.handle(request.params ?: JsonNull) as Outcome
            request.method in EVENT_METHODS || request.method in dispatcher.config.handlers -> {
                dispatcher.handleMessage(state, request)
                BridgeSuccess(JsonNull)
            }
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

    companion object {
        /** The events a page may subscribe to (ChatRuntime's). */
        val EVENTS = setOf("lifecycleChanged", "nativeBack", "refresh", "fileUploadProgress", "filesUploadProgress")

        private val EVENT_METHODS = setOf("bridge.event.subscribe", "bridge.event.unsubscribe")
    }
}

/** The web page's bridge under the name LitoWebViewClient and BackHandler give it (ChatRuntime.kt stays out). */
typealias ChatRuntime = WebPageBridge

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
