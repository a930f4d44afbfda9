package unnamed

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import okhttp3.OkHttpClient

// Names of part/misc2 (network, background and risk-sdk leftovers).

/**
 * The captures of ResourceCache's temporary download (TemporaryDownload): the cache, the limits and the
 * reference that records the created file. ResourceDownloadCoroutine.kt is its body.
 */
class TemporaryDownloadTask(
    val timeoutMillis: Long,
    val cache: ResourceCache,
    val maxBytes: Long,
    val fileRef: Ref.ObjectRef<File>,
) {
    val context get() = cache.context
    val okHttpClient: OkHttpClient get() = cache.httpClient
    val io: CoroutineDispatcher get() = Dispatchers.IO

    /** The file the download created, kept in [fileRef] so the cleanup finds it after a failure. */
    var currentTemporaryFile: File?
        get() = fileRef.element
        set(value) { fileRef.element = value }
}

/** kotlinx.coroutines' async under the app's name. */
fun <T> CoroutineScope.asyncCoroutine(start: CoroutineStart, block: suspend CoroutineScope.() -> T): Deferred<T> =
    async(start = start, block = block)

/** Job.join under the app's name. */
suspend fun Job.awaitFinish() = join()

/** The kind of an in-app message notification (InAppMessageNotification.type); no file names its values. */
interface InAppMessageType

/** What HttpStatusCodes is (its RETRYABLE_CODES); no file calls a member through it. */
interface HttpStatusSource
