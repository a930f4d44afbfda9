package unnamed

import android.webkit.MimeTypeMap
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonObject
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

// UploadApi's names for things the app and OkHttp have under other names.

/** What the client log upload holds as its report repository: the upload API. */
interface ApiRef

/** The upload settings as the server sends them (no caller reads a field of them). */
typealias UploadSettingsResponse = JsonObject

/** The server's answer to a submitted log report (no caller reads a field of it). */
typealias LogReportSubmission = JsonObject

/** The data of a successful answer; a business error is thrown as an ApiException. */
fun <T> ApiResponse<T>.payload(): T = handle().getOrThrow()

/** Asks where to put an upload's bytes (the image upload's address call). */
suspend fun ReportApi.getUploadAddress(
    type: UploadType,
    group: String?,
    fileName: String,
    contentType: String,
    fileSize: Long,
): ApiResponse<UploadAddress> = uploadImage(UploadAddressRequest(type, fileName, contentType, fileSize, group))

/** Confirms that an upload's bytes were put. */
suspend fun ReportApi.confirmUpload(
    type: UploadType,
    objectKey: String,
    fileSize: Long,
    group: String?,
): ApiResponse<UploadFileResponse> = confirmImageUpload(ConfirmUploadRequest(type, objectKey, fileSize, group))

// The upload client's builder calls under R8's names: the timeouts are in milliseconds (connect
// 15 s, read and write 3 min, the whole call 5 min). f, g, i and the dispatcher's d and e lost
// their arguments in the decompile; OkHttp's defaults stand for them.
fun OkHttpClient.Builder.c(millis: Long): OkHttpClient.Builder = callTimeout(millis, TimeUnit.MILLISECONDS)

fun OkHttpClient.Builder.d(millis: Long): OkHttpClient.Builder = connectTimeout(millis, TimeUnit.MILLISECONDS)

fun OkHttpClient.Builder.h(millis: Long): OkHttpClient.Builder = readTimeout(millis, TimeUnit.MILLISECONDS)

fun OkHttpClient.Builder.j(millis: Long): OkHttpClient.Builder = writeTimeout(millis, TimeUnit.MILLISECONDS)

fun OkHttpClient.Builder.f(): OkHttpClient.Builder = this

fun OkHttpClient.Builder.g(): OkHttpClient.Builder = this

fun OkHttpClient.Builder.i(): OkHttpClient.Builder = this

fun Dispatcher.d() {}

fun Dispatcher.e() {}

/** The upload's bytes go to their address with PUT. */
fun Request.Builder.e(body: RequestBody): Request.Builder = put(body)

// The client log upload's names for the upload API's members (ClientLogUploadJob).

/** The report the client log upload submits: a log report request (detail = the log's URL). */
typealias ClientLogReport = LogReportRequest

typealias ClientLogLevel = LogLevel

/** What an upload is sent as, under the client log upload's name; a log archive goes as a file. */
object UploadCategory {
    @JvmField val LOG: MediaType2 = MediaType2.FILE
}

/** Uploads a file (processed and confirmed as [UploadApi.upload] does). */
suspend fun UploadApi.uploadFile(
    file: java.io.File,
    type: MediaType2,
    group: String?,
    onProgress: (UploadProgress) -> Unit,
): Result<UploadOutcome> = upload(file, type, group, onProgress)

/** The server's confirmation of a finished upload. */
val UploadOutcome.remote: UploadFileResponse
    get() = response

val UploadFileResponse.url: String
    get() = fileUrl

/** Sends a log report: the upload API's one-argument report call. */
suspend fun UploadApi.submitLog(report: LogReportRequest): Result<LogReportSubmission> = getStatus(report)

/** The archived client logs for upload; a run with no log to send fails. */
suspend fun ClientLogFileProvider.parseLogFile(
    memberId: Long,
    feedbackId: String?,
    nowMillis: Long,
    externalLogRetentionDays: Int?,
): java.io.File = createLogFile(memberId, feedbackId, nowMillis, externalLogRetentionDays)
    ?: throw IllegalStateException("No client log file was created")

// Names the upload's files call that are defined nowhere, written from their callers.

/**
 * A file uploaded as it is (FileDecodeCoroutine case 3, the body of UploadApi's withContext for
 * the types it sends unprocessed): the file, its content type, and whether cleanup deletes it
 * (false there: the picked file is not the upload's own copy).
 */
class FileSource(
    override val file: File,
    override val contentType: String,
    private val deleteOnCleanup: Boolean,
) : ProcessedFile {
    override fun cleanup() {
        if (deleteOnCleanup) file.delete()
    }
}

object SuspendUtils {
    /** A file's content type as the upload sends it: from its extension, else octet-stream. */
    @JvmStatic
    fun describeFile(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
}
