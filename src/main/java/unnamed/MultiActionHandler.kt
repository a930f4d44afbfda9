package unnamed

import com.zalriren.lito.LitoApplication
import java.util.concurrent.CancellationException

// Collector whose handling of each value is selected by [action]; [target] is the object it acts on.
class MultiActionHandler(
    val target: Any?,
    val action: Int,
) : q63 {
    /**
     * Waits for the auth session to be ready before scheduling the upload.
     */
    suspend fun scheduleClientLogUpload(value: String?) {
        try {
            (target as LitoApplication).authSessionManager.awaitReady()
            (target.clientLogUploadScheduler.get() as ClientLogUploadScheduler).schedule(null, value)
        } catch (cause: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being logged as a failure.
            throw cause
        } catch (cause: Exception) {
            // Logs only when minPriority isn't Int.MAX_VALUE and is at most 6.
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                AppUtils2.logger("ClientLogUpload").e("Unable to schedule client log upload", cause)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (action) {
            5 -> scheduleClientLogUpload(value as String?)
            // Actions 0 to 4 and the others are MultiActionCases (no file starts them).
        }
    }
}
