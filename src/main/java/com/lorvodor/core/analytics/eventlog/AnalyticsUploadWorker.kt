/*
 * Background job that drains the analytics outbox one batch at a time. Each pass claims a batch by
 * handing the service database and a ClaimBatchLambda to go4.J, then uploads it through
 * uploadRepository. On success it records the batch with logSession before claiming the next one,
 * and a null claim ends the run with success. Any upload error is logged against the batch,
 * reported, and ends the run with failure. Cancellation instead runs UploadCleanupLambda and asks
 * for a retry.
 */
package com.lorvodor.core.analytics.eventlog

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import unnamed.AppUtils2
import unnamed.ClaimBatchLambda
import unnamed.Dispatchers2
import unnamed.ErrorSource
import unnamed.EventSender
import unnamed.LogSettings
import unnamed.UploadCleanupLambda
import unnamed.UploadRepository
import unnamed.WorkerResults
import unnamed.e1b
import unnamed.go4

public class AnalyticsUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val outboxRepository: EventSender,
    private val uploadRepository: UploadRepository
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val startMessage = "Analytics upload started. runAttemptCount=" + runAttemptCount
        // Log only if logging is enabled and the level reaches the configured minimum
        if (LogSettings.minLevel != Int.MAX_VALUE && 3 >= LogSettings.minLevel) {
            AppUtils2.createLogger("AnalyticsUploadWorker").debug(startMessage)
        }
        // The claim result is cast to a nullable ErrorSource, and null is what stops the loop.
        var batch = go4.J(outboxRepository.service.database, ClaimBatchLambda(outboxRepository.service, System.currentTimeMillis(), null, 0)) as ErrorSource?
        while (true) {
            if (batch == null) {
                break
            }
            val uploadingMessage = "Uploading analytics batch. size=" + batch.events.size
            if (LogSettings.minLevel != Int.MAX_VALUE && 3 >= LogSettings.minLevel) {
                AppUtils2.createLogger("AnalyticsUploadWorker").debug(uploadingMessage)
            }
            try {
                val error = uploadRepository.upload(batch).exceptionOrNull()
                // A CancellationException carried inside the Result is rethrown so that the catch
                // below treats it as cancellation rather than as an upload error.
                if (error is CancellationException) {
                    throw error
                }
                if (error != null) {
                    outboxRepository.logError(batch, error)
                    reportUploadFailure(error)
                    return WorkerResults.failure()
                }
                // This is reached only when the upload produced no error. The batch is recorded
                // here before the next claim.
                outboxRepository.logSession(batch)
                val uploadedMessage = "Analytics batch uploaded. size=" + batch.events.size
                if (LogSettings.minLevel != Int.MAX_VALUE && 3 >= LogSettings.minLevel) {
                    AppUtils2.createLogger("AnalyticsUploadWorker").debug(uploadedMessage)
                }
            } catch (e: CancellationException) {
                // The cleanup receives this worker, the batch and the exception, and runs through
                // e1b.Z with Dispatchers2.context. The worker then returns retry, not failure.
                e1b.Z(Dispatchers2.context, UploadCleanupLambda(this, batch, e, null, 2))
                return WorkerResults.retry()
            } catch (e: Throwable) {
                outboxRepository.logError(batch, e)
                reportUploadFailure(e)
                return WorkerResults.failure()
            }
            // Each claim uses a fresh current timestamp.
            batch = go4.J(outboxRepository.service.database, ClaimBatchLambda(outboxRepository.service, System.currentTimeMillis(), null, 0)) as ErrorSource?
        }
        if (LogSettings.minLevel != Int.MAX_VALUE && 3 >= LogSettings.minLevel) {
            AppUtils2.createLogger("AnalyticsUploadWorker").debug("Analytics upload finished: no pending events")
        }
        return WorkerResults.success()
    }

    public companion object {
        // Failures while logging are ignored
        @JvmStatic
        public fun reportUploadFailure(error: Throwable?) {
            runCatching {
                val message = "Analytics batch upload failed: " + error?.message
                // This uses level 6, above the level 3 of the debug messages, so it still logs
                // under a higher minimum. A minimum of Int.MAX_VALUE turns off all logging.
                if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                    AppUtils2.createLogger("AnalyticsUploadWorker").error(message, error)
                }
            }
        }
    }
}
