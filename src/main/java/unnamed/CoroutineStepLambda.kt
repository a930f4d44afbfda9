package unnamed

import androidx.work.ListenableWorker
import com.lorvodor.core.analytics.install.InstallAnalyticsWorker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 23: InstallAnalyticsWorker's work (its body survives nowhere): the reporter's install
 * event upload, success when it went through (or was sent before), retry when it failed, so
 * WorkManager runs it again later.
 */
class CoroutineStepLambda(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val worker = target as InstallAnalyticsWorker
        return try {
            worker.reporter.uploadInstallEvent()
            ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                createLogger("InstallAnalyticsReporter").error("Install event upload failed", e)
            }
            ListenableWorker.Result.retry()
        }
    }
}
