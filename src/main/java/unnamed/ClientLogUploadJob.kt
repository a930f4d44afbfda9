/*
 * Uploads an archived client log for one login session and reports its URL, turning the outcome
 * into a WorkManager result. run parses the log file, uploads it, submits a ClientLogReport with
 * the returned URL and then logs success. Before and after each step it calls checkSession, which
 * stops the job if the scope is no longer active or the account no longer matches sessionId and
 * sessionNonce. Any other exception becomes a retry or a failure, depending on the attempt count.
 * The finally block always cancels the monitor coroutine and deletes any log file that was
 * created.
 */
package unnamed

import androidx.work.ListenableWorker
import com.lorvodor.core.logging.ClientLogUploadWorker
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ClientLogUploadJob(
    private val worker: ClientLogUploadWorker,
    private val sessionId: Long,
    private val tag: String?,
    private val sessionNonce: Long,
) {
    suspend fun run(scope: CoroutineScope): ListenableWorker.Result {
        // Started UNDISPATCHED, so its body begins on the calling thread before run goes on;
        // finally cancels it on every exit path.
        val sessionMonitor = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            worker.isCurrentAccount(sessionId, sessionNonce)
        }
        // Declared outside try so that finally can delete the file; it stays null if parsing
        // throws before the assignment.
        var logFile: File? = null
        try {
            checkSession(scope, worker, sessionId, sessionNonce)
            val file = worker.archive.parseLogFile(sessionId, tag, System.currentTimeMillis(), worker.inputData.size())
            logFile = file
            checkSession(scope, worker, sessionId, sessionNonce)
            // uploadFile calls the trailing lambda itself, so a session change it sees through
            // checkSession ends the upload with a CancellationException.
            val upload = worker.reportRepository.uploadFile(file, UploadCategory.LOG, "log") {
                checkSession(scope, worker, sessionId, sessionNonce)
            }.getOrThrow()
            checkSession(scope, worker, sessionId, sessionNonce)
            val url = upload.remote.url
            // An upload that succeeds with a blank URL is treated as a failure, so it goes through
            // the retry or failure handling below.
            if (url.isBlank()) {
                throw IllegalStateException("Client log upload succeeded without a log URL")
            }
            worker.reportRepository.submitLog(
                ClientLogReport(url, ClientLogLevel.LOG_LEVEL_INFO, tag ?: "", "Log")
            ).getOrThrow()
            checkSession(scope, worker, sessionId, sessionNonce)
            val message = "Client logs uploaded: " + file.name
            // 4 is the info priority
            if (LogPolicy.minPriority != Int.MAX_VALUE && 4 >= LogPolicy.minPriority) {
                AppLog.tagged("ClientLogUpload").info(message)
            }
            return ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // WorkManager's runAttemptCount starts at 0, so the +1 makes the first run appear as
            // attempt=1.
            val message = "Client log upload failed, attempt=" + (worker.runAttemptCount + 1)
            // 6 is the error priority
            if (LogPolicy.minPriority != Int.MAX_VALUE && 6 >= LogPolicy.minPriority) {
                AppLog.tagged("ClientLogUpload").error(message, e)
            }
            // Runs with runAttemptCount 0 and 1 ask for a retry, and the run at count 2 returns
            // failure, so the job gets at most three runs.
            return if (worker.runAttemptCount < 2) {
                ListenableWorker.Result.retry()
            } else {
                ListenableWorker.Result.failure()
            }
        } finally {
            sessionMonitor.cancel()
            // Clean up the archived log file even when the job is being cancelled
            withContext(NonCancellable + Dispatchers.IO) {
                logFile?.delete()
            }
        }
    }

    /**
     * Both cases throw CancellationException: ensureActive does so when the scope is cancelled,
     * and the account check does so when the session has changed. Callers therefore handle both
     * the same way.
     */
    private fun checkSession(scope: CoroutineScope, worker: ClientLogUploadWorker, sessionId: Long, sessionNonce: Long) {
        scope.ensureActive()
        if (!worker.isCurrentAccount(sessionId, sessionNonce)) {
            throw CancellationException("Client log upload login session changed")
        }
    }
}
