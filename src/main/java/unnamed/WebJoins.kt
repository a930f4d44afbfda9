@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.net.Uri
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

// The names UploadManager (the web page's uploadFile/uploadFiles) and FileStorage call.

/** The upload manager's file reader: FileStorage (display name, copy of a picked URI). */
typealias ContextFileLoader = FileStorage

/** The picked file's display name, as FileStorage's query reads it. */
fun FileStorage.getDisplayName(uri: Uri): String? = FileStorage.queryDisplayName(appContext.contentResolver, uri)

/** The page's options as UploadManager reads them (UploadOptionsParser's result). */
typealias UploadRequest = UploadOptions
val UploadOptions.kind: UploadType get() = type
val UploadOptions.types: List<String> get() = fileExtensions
val UploadOptions.count: Int get() = maxCount
val UploadOptions.maxSize: Long get() = maxSizeBytes

typealias PayloadType = UploadType
typealias UploadKind = MediaType2
typealias UploadMode = ProgressMode
typealias CompletableResult<T> = CompletableDeferred<T>
fun <T> CompletableResult(): CompletableResult<T> = CompletableDeferred()

/** uploadFile/uploadFiles (CameraUploadFunction): the parsed options, the page's uploadId, the batch result. */
typealias UploadRequestParams = UploadOptions
val UploadOptions.fileName: String? get() = uploadId
val UploadOptions.options: UploadOptions get() = this
typealias UploadFilesResult = UploadBatchResult

/** The login state as UploadSuspendLambda2 (the web camera's login check) reads it. */
val SessionStateManager.session: StateFlow<LoginState> get() = loginStateFlow

/** kotlinx's JsonArrayBuilder (its constructor and build are internal), as CameraUploadFunction makes and builds it. */
fun sq4(): JsonArrayBuilder = JsonArrayBuilder()
fun JsonArrayBuilder.b(): JsonArray = build()

/** uploadFiles' "items" (kind 10, the only one called): each file's result object, in pick order. */
class ItemsBlock(private val result: Any?, private val kind: Int) : (JsonArrayBuilder) -> Unit {
    override fun invoke(builder: JsonArrayBuilder) {
        for (item in (result as UploadBatchResult).items) builder.add(item.toJsonObject())
    }
}

/** UploadApi's finished upload as UploadManager reads it: the confirmed key and URL, the sent name and type. */
val UploadOutcome.objectKey: String get() = response.objectKey
val UploadOutcome.fileUrl: String get() = response.fileUrl
val UploadOutcome.name: String get() = fileName
val UploadOutcome.mimeType: String get() = contentType

/**
 * One upload call of the page. [uploadId] is the call's id (the page's uploadId or a random one), [groupId]
 * the page's own uploadId when it gave one; progress goes out in the call's result or as events ([mode]).
 */
sealed class UploadTask(val uploadId: String, val groupId: String?, val mode: UploadMode) {
    @Volatile var cancelled: Boolean = false
    @Volatile var job: Job? = null
    var lastSent: Long = 0L
}

/** uploadFile: one file, its phase, and the file's result. */
class SingleUploadTask(
    requestId: String,
    fileName: String?,
    options: UploadOptions,
    completion: CompletableResult<UploadFileResult>,
) : UploadTask(requestId, fileName, options.progressMode) {
    val result: CompletableResult<UploadFileResult> = completion
    var phase: UploadPhase? = null
}

/** uploadFiles: the picked files' progress by item id, the results so far, and the batch's result. */
class MultiUploadTask(
    requestId: String,
    fileName: String?,
    options: UploadOptions,
    completion: CompletableResult<UploadBatchResult>,
) : UploadTask(requestId, fileName, options.progressMode) {
    val result: CompletableResult<UploadBatchResult> = completion
    val items: MutableMap<String, WebUploadProgress> = LinkedHashMap()
    var currentItemId: String? = null
    var completedResults: List<UploadFileResult> = emptyList()
}

/** The results of an uploadFiles call, one per picked file, in pick order. */
class UploadBatchResult(@JvmField val items: List<UploadFileResult>)

/** A picked file the upload refuses, with the code the page gets. */
class UploadRejectedException(val code: String, message: String) : IOException(message)

class TypeNotAllowedException(message: String? = null) : Exception(message)

class FeatureUnavailableException(message: String? = null) : Exception(message)

/**
 * The waiter launchUpload starts beside the upload: while the upload runs it waits for the call's result;
 * a result cancelled from outside cancels the upload.
 */
suspend fun UploadTask.waitFor(result: CompletableResult<*>, job: Job, manager: UploadManager) {
    result.join()
    if (result.isCancelled) job.cancel()
}

/** AppUtils3's async with a start mode: the scope's async. */
fun CoroutineScope.asyncCoroutineWithDefaults(start: CoroutineStart, block: suspend CoroutineScope.() -> Unit): Job =
    async(start = start, block = block)

/** kotlinx.coroutines.withContext called with an explicit continuation, as the lowered FileStorage does. */
object CoroutineBuilders {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?, continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { kotlinx.coroutines.withContext(context, block) }
        return (call as Function1<Continuation<*>, Any?>).invoke(continuation)
    }
}

/** The IO dispatcher under the name the lowered code uses. */
class IoScheduler private constructor() {
    companion object {
        @JvmField val INSTANCE: CoroutineContext = kotlinx.coroutines.Dispatchers.IO
    }
}

/**
 * FileStorage's copy of a picked URI (kind 10, the only one called): the content is copied to a file in the
 * cache (kept in [holder] so a cancelled copy can be deleted) and handed on with its display name and type;
 * the cleanup deletes the copy.
 */
class FileCopyTask(
    private val storage: FileStorage,
    private val uri: Uri,
    private val options: UploadOptions,
    private val holder: ChannelHolder,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> ResolvedUploadFile {
    override suspend fun invoke(scope: CoroutineScope): ResolvedUploadFile {
        val resolver = storage.appContext.contentResolver
        val name = FileStorage.queryDisplayName(resolver, uri) ?: uri.lastPathSegment ?: "file"
        val mimeType = resolver.getType(uri) ?: "application/octet-stream"
        val dir = File(storage.appContext.cacheDir, "upload_temp").apply { mkdirs() }
        val file = File.createTempFile("upload", null, dir)
        holder.value = file
        val input = resolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return ResolvedUploadFile(file, name, mimeType, file.length()) { file.delete() }
    }
}

// The names that BridgeMessageCodec (moved out of DelayHelper), the web page's bridge and
// dispatchCommand's openNativePage call, written from those callers.

/** What parseBridgeMessage gives: the page's message, or the error to answer it with. */
sealed interface BridgeResult

/** A message that passed the protocol checks. */
data class BridgeOkResult(val request: BridgeRequest) : BridgeResult

/** A message that failed them: the id to answer (null for a command or an unreadable id), its method, the error. */
data class BridgeErrorResult(val id: String?, val method: String?, val failure: BridgeFailure) : BridgeResult

/** The page's message: its type ("request", answered, or "command"), id, method and params as sent. */
data class BridgeRequest(val type: String, val id: String?, @JvmField val method: String, @JvmField val params: JsonElement?)

// kotlinx.serialization's Json and its Default instance under another R8 name (ms4.kt: ms4, e).
typealias pq4 = Json

val Json.Default.d: Json get() = this

// kotlinx.serialization's JsonObjectBuilder (its constructor is internal; R8 kept a dummy argument), put and build.
fun xr4(unused: Int): JsonObjectBuilder = JsonObjectBuilder()

fun JsonObjectBuilder.c(element: JsonElement, key: String): JsonElement? = put(key, element)

fun JsonObjectBuilder.b(): JsonObject = build()

// The kotlinx JsonElementBuilders helper that puts a string under a key (R8 merged it into vq6).
object vq6 {
    @JvmStatic fun o(value: String, key: String, map: MutableMap<String, JsonElement>) {
        map[key] = JsonPrimitive(value)
    }
}

/** The signed-in user's info (WebBridgeMethod's getUserInfo): the account as loadCurrentUser reads it. */
suspend fun AccountRepository.getLoginUserInfo(): Result<UserInfo> = loadCurrentUser().map {
    UserInfo(mid = it.mid, showId = it.showId, nickname = it.nickname, avatar = it.avatar, gender = it.gender,
        registerStatus = it.registerStatus, registerCompleted = it.registerCompleted, interests = it.interests)
}

// dispatchCommand's openNativePage destinations: the main screen's tabs and another user's page.
typealias HomeDiscoverPage = HomeNavKey
typealias HomeMessagesPage = MessageNavKey
typealias HomeProfilePage = ProfileNavKey
typealias HomeMomentsPage = MomentsNavKey
typealias ProfilePage = UserInfoNavKey

// The bridge methods' names for things the app has under other names.

/** The app language's repository (getDeviceInfo reads the chosen locale from it). */
typealias AppLocaleRepository = LocaleRepository

fun LocaleRepository.localeFlow(): Flow<AppLocale> = getLocaleFlow()

/** Gives the address relative share links are resolved against. */
typealias BaseUrlProvider = () -> Any?

/** This device's id as the page is told it: the app's Android ID on this device. */
fun Combine.deviceId(): String? = getAdditionalInfo()

/** The signed-in user's access token. */
fun CredentialStore.readToken(): String? = getAccessToken()

/** The session getUserInfo checks the page's user against: the session state manager. */
typealias SessionState2 = SessionStateManager

/** Reads the signed-in user's info (getUserInfo's source). */
typealias FormCallbackAdapter = suspend () -> Result<UserInfo>

/** getUserInfo's language source: the app language's repository. */
typealias FlowSource = LocaleRepository

fun LocaleRepository.flow(): Flow<AppLocale> = getLocaleFlow()

/** A locale's language code as the page is told it: its tag. */
val AppLocale.languageCode: String
    get() = tag

/** The signed-in user's id as a number; no user (null) is 0, as the session manager counts it. */
fun Long?.toLong(): Long = this ?: 0L

/** A page's request to open a new in-app web view: the bridge's openWebview command. */
typealias OpenWebviewCommand = OpenWebview

/** The requested web view options, as JSON text. */
val OpenWebview.payload: String?
    get() = optionsJson

/** The commands the bridge hands to the web page's host (openWebview is one). */
interface OpenWebviewAction

/** The web camera's state as MediaUploadViewModel holds it. */
typealias WebCameraState = WebCameraUiState

/** The web camera's phase as MediaUploadViewModel reads it. */
typealias WebCameraPhase = CameraPhase

/** The camera-open request a web camera state carries. */
typealias CameraRequest = OpenCameraRequest

// The names that the web page's bridge commands (UploadBridgeHandler: cancelFileUpload,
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

// The bridge's sendRequest (SendRequestHandler, BusinessRequestSender): the names it uses for library
// types, and the pieces its callers name that are written nowhere.

/** kotlinx.serialization's JsonElement under its R8 name. */
typealias gr4 = kotlinx.serialization.json.JsonElement

/** What hr4.k (JsonPrimitive.long) throws for a primitive that is no whole number. */
typealias er4 = NumberFormatException

/** withTimeout's timeout. */
typealias TimeoutException2 = TimeoutCancellationException

typealias TimeUnit2 = DurationUnit

/** A business request's HTTP answer. */
typealias Response = retrofit2.Response<JsonElement>

val Response.statusCode: Int
    get() = code()

/** The answer's JSON body; JsonNull when it has none. */
val Response.data: JsonElement
    get() = body() ?: JsonNull

/** A page's business request through the native gateway: a path relative to the API base. */
interface HttpClient {
    @GET
    suspend fun get(@Url path: String, @QueryMap params: Map<String, String>): Response

    @POST
    suspend fun post(@Url path: String, @Body params: JsonObject): Response
}

/** GET sends the params as the query, POST as the JSON body; an answer outside 2xx fails with its status. */
suspend fun HttpClient.performRequest(method: String, path: String, params: JsonObject): Result<Response> {
    val response = if (method == "GET") {
        get(path, params.mapValues { (_, value) -> (value as? JsonPrimitive)?.content ?: value.toString() })
    } else {
        post(path, params)
    }
    return if (response.isSuccessful) Result.success(response) else Result.failure(HttpException(response))
}

/** A bridge method that answers with an Outcome (BridgeSuccess or Failure). */
interface BusinessRequestHandler {
    fun name(): String

    suspend fun handle(args: gr4): Any
}

/** A bridge call's result, sent to the page as the response's "result". */
data class BridgeSuccess(@JvmField val data: JsonElement) : Outcome

typealias BridgeFailure = Failure

/** The HTTP status of a failed request; null when the failure has none. */
fun Throwable.getErrorCode(): Int? = (this as? HttpException)?.code()

/** A business error's text as the page is told it. */
val ApiException.detail: String
    get() = message.orEmpty()
