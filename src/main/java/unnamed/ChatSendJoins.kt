package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The chat's image send path (SendMessageSuspendLambda, ImageUploadCoroutine) under the names its files use.

/** The uploader of the chat's images: the app's upload API. */
typealias FileUploader = UploadApi

/** UploadApi.upload under the parameter names the chat's image upload passes. */
suspend fun UploadApi.upload(
    file: File,
    mediaType: MediaType2,
    mediaFolderPath: String?,
    backgroundExecutor: (UploadProgress) -> Unit,
): Result<UploadOutcome> = upload(file, mediaType, mediaFolderPath, backgroundExecutor)

/** The uploaded file's address and key. */
val UploadOutcome.fileInfo: UploadResponse get() = response

/** The progress callbacks of uploads, chosen by kind; kind 23 (the chat image) takes no note of progress. */
class UploadCallback(private val kind: Int) : (UploadProgress) -> Unit {
    override fun invoke(progress: UploadProgress) {
        if (kind != 23) throw IllegalArgumentException("kind $kind")
    }
}

/** What ImageUploadCoroutine of kind 0 fetches through. */
interface DataSource {
    fun store(): DataSourceStore
}

interface DataSourceStore {
    suspend fun fetch(items: ArrayList<*>, label: Int, width: Int, height: Int): Any?
}

/** Uploads the chat image file of host (ImageUploadCoroutine of kind 1) and gives its image content. */
class FileUploadLambda(
    private val host: TencentImChatRepository,
    private val file: File,
    private val width: Int,
    private val height: Int,
    @Suppress("UNUSED_PARAMETER") completion: un1<*>?,
) {
    suspend fun run(): ImCustomMessageImageData =
        ImageUploadCoroutine(1, 0, width, height, host, file).run() as ImCustomMessageImageData
}

/**
 * InstrumentHelpers.resolveContentFile: the file of source (a content: or file: URI, or a path),
 * a content URI copied into the cache first, handed to block (a Function2) as (file, continuation).
 */
@Suppress("UNCHECKED_CAST")
fun resolveContentFile(context: Context, source: String, block: Any, continuation: Continuation<*>): Any? =
    suspend {
        val file = withContext(Dispatchers.IO) { contentFile(context, source) }
        suspendCoroutineUninterceptedOrReturn<Any?> { (block as Function2<Any?, Any?, Any?>).invoke(file, it) }
    }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

private fun contentFile(context: Context, source: String): File {
    val uri = Uri.parse(source)
    return when (uri.scheme) {
        "content" -> {
            val copy = File(context.cacheDir, "im_send_" + System.nanoTime())
            val input = context.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("cannot open $source")
            input.use { stream -> copy.outputStream().use { stream.copyTo(it) } }
            copy
        }
        "file" -> File(requireNotNull(uri.path) { "no path in $source" })
        else -> File(source)
    }
}

/**
 * kotlin.Result for the Java callers (CallbackContinuation): success boxes a raw result (a value, or a
 * ResultKt.createFailure) as a kotlin.Result object; exceptionOrNull reads a raw result's exception.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
object ResultJoins {
    @JvmStatic
    fun success(raw: Any?): Any = if (raw is Result.Failure) Result.failure<Any?>(raw.exception) else Result.success(raw)

    @JvmStatic
    fun exceptionOrNull(raw: Any?): Throwable? = (raw as? Result.Failure)?.exception
}

// The foreground conversation's polling (PollingCheckCoroutine) under the names its file uses.

/** The snapshot's conversation: its account and peer. */
val ConversationSnapshot.chat: ForegroundConversationKey get() = key

/** The account a foreground conversation key belongs to. */
val ForegroundConversationKey.id: ConversationSessionKey get() = account

/** The foreground history restore (RestoreForegroundHistory) as the polling builds it; completion is not used. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ConversationScreenUtils(
    request: ConversationSnapshot,
    client: ImSdkClient,
    selected: ServerTimeInfo,
    completion: Continuation<*>?,
): RestoreForegroundHistory = RestoreForegroundHistory(request, client, selected)

/** Runs the restore in context; the number of messages it inserted, null when it did not run. */
suspend fun withContextSuspend(context: kotlin.coroutines.CoroutineContext, restore: RestoreForegroundHistory): Int? =
    withContext(context) { restore.invoke(this) }
