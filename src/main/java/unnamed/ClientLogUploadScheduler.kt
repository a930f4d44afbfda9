package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lorvodor.core.logging.ClientLogUploadWorker

/**
 * Queues a client log upload (LitoApplication.clientLogUploadScheduler; MultiActionHandler 5 calls
 * it for each log request the session events carry). The work carries the member it was queued for
 * ("mid", the signed-in member when [memberId] is null) and the feedback id; ClientLogUploadWorker
 * reads both and skips the upload when the account has changed by then.
 */
class ClientLogUploadScheduler(
    private val context: Context,
    private val authSessionManager: SessionStateManager,
) {
    fun schedule(memberId: Long?, feedbackId: String?) {
        val request = OneTimeWorkRequestBuilder<ClientLogUploadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf("mid" to (memberId ?: authSessionManager.getSessionId()), "feedbackId" to feedbackId))
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
