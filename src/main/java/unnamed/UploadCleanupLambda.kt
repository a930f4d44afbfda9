package unnamed

import com.lorvodor.core.analytics.eventlog.AnalyticsUploadWorker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 2: after the upload of [batch] was cancelled, gives its rows back to the outbox with the
 * cancellation as their error, so the next run sends them again.
 */
class UploadCleanupLambda(
    private val worker: AnalyticsUploadWorker,
    private val batch: ErrorSource,
    private val cause: Throwable,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = worker.outboxRepository.logError(batch, cause)
}
