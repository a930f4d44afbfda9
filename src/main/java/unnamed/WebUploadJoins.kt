@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.net.Uri
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArrayBuilder

// Joins of part/web3: the names UploadManager (the web page's uploadFile/uploadFiles) and FileStorage call.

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
