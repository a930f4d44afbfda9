package unnamed

import android.webkit.ValueCallback
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// The web page's dispatch (BridgeEventManager.java, LitoWebViewClient.kt, BackHandler.kt): the names they use,
// written from them. BridgeTask's and BridgeJobTask's bodies survive nowhere: the messages they send are written
// here in the bridge's protocol (BridgeMessageCodec); the event message's shape ("type":"event", "event", "data")
// is chosen here.

/** The page's dispatch settings: the events a page may subscribe to, and the command handlers by method. */
class BridgeConfig(@JvmField val allowedEvents: Set<String>, @JvmField val handlers: Map<String, BridgeMethodHandler>) {
    val nativeSceneKeys: Set<String> get() = allowedEvents
}

/** A page command's handler (handleMessage runs it with the message's params). */
fun interface BridgeMethodHandler {
    suspend fun handle(params: JsonElement?): Any?
}

/**
 * One page load's dispatch state, made anew when a page starts loading (LitoWebViewClient names it Generation):
 * its id, its job (a child of the page scope's; cancelled with the load), the events the page subscribed to
 * (BackHandler names them dependents) and its running requests by id.
 */
class ScopeState(@JvmField val id: Long, @JvmField val context: CompletableJob) {
    @JvmField val subscriptions = LinkedHashSet<String>()
    @JvmField val jobs = LinkedHashMap<String, Job>()
    val job: CompletableJob get() = context
    val dependents: LinkedHashSet<String> get() = subscriptions
}

typealias Generation = ScopeState

typealias TaskJob = Job

typealias ChildJob = CompletableJob

fun ChildJob(parent: Job?): CompletableJob = Job(parent)

object JobKeys {
    val job: CoroutineContext.Key<Job> = Job
}

val BridgeEventManager.closed: Boolean get() = disposed

var BridgeEventManager.generation: ScopeState
    get() = state
    set(value) { state = value }

/** Hands [message] to the page while [state] is the page's current one (dispatchRequest). */
suspend fun BridgeEventManager.send(state: ScopeState, message: String) {
    dispatchRequest(state, message)
}

/**
 * The page scope's tasks: kind 3 sends event [first] with its data [second] to the page; kind 4 answers request
 * [first] (method [second]) that came while 64 others were running with TOO_MANY_REQUESTS.
 */
class BridgeTask(
    private val manager: BridgeEventManager,
    private val state: ScopeState,
    private val first: String,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run() {
        val message = if (kind == 3) {
            buildJsonObject {
                put("protocolVersion", 1)
                put("type", "event")
                put("event", first)
                put("data", second as JsonElement? ?: JsonNull)
            }.toString()
        } else {
            BridgeMessageCodec.buildResponseJson(first, second as String?, BridgeFailure("TOO_MANY_REQUESTS", "Too many pending requests"))
        }
        message?.let { manager.send(state, it) }
    }
}

/** A page request's task: runs [function] for the outcome, answers request [id] (method [method]), then forgets it. */
class BridgeJobTask(
    private val function: Function1<*, *>,
    private val manager: BridgeEventManager,
    private val state: ScopeState,
    private val id: String,
    private val method: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    @Suppress("UNCHECKED_CAST")
    private suspend fun run() {
        try {
            val outcome = (function as suspend () -> Outcome).invoke()
            BridgeMessageCodec.buildResponseJson(id, method, outcome)?.let { manager.send(state, it) }
        } finally {
            state.jobs.remove(id)
        }
    }
}

/** The page's state that its client keeps: loading, the main document's error, the title and the page's width. */
class WebPageState {
    var pendingState: Any? = null
    val pageError = mutableStateOf<Any?>(null)
    var titleListener: ((String) -> Unit)? = null
    val loading = mutableStateOf(false)
    val width = mutableStateOf<Int?>(null)

    fun setLoading(value: Boolean) {
        loading.value = value
    }
}

/** The page's window width (String(window.innerWidth)), kept while [callbackId] is the bridge's latest read. */
class WidthCallback(private val bridge: ChatRuntime, private val callbackId: Long, private val state: WebPageState) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (bridge.callbackId == callbackId) state.width.value = value?.trim('"')?.toIntOrNull()
    }
}

/** A new page's uploads start from none. */
fun UploadManager.reset() = clearAll()
