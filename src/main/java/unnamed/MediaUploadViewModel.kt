/*
 * Holds the state of one upload at a time and lets callers cancel it by session id. A cancel first
 * records a MediaUploadCancelledException on the current entry and then cancels its job, so the
 * stored exception keeps the reason.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

class MediaUploadViewModel(
    private val context: Context,
    private val uploadManager: UploadApi,
    val loginSessionService: SessionStateManager
) : BaseViewModel() {

    @JvmField internal val mutableUploadState = MutableStateFlow<WebCameraState?>(null)
    val uploadState: ReadOnlyStateFlow<WebCameraState?> = ReadOnlyStateFlow(mutableUploadState)

    private var nextSessionId = 0L
    private var currentUpload: DownloadEntry? = null

    override fun onCleared() {
        currentUpload?.job?.cancel(null)
    }

    fun cancelUpload(sessionId: Long) {
        val state = mutableUploadState.value?.takeIf { it.sessionId == sessionId } ?: return
        // A session in the UPLOADING phase is reported as CANCELLED, and any other phase as
        // USER_CANCELLED.
        val reason = if (state.phase == WebCameraPhase.UPLOADING) {
            "CANCELLED"
        } else {
            "USER_CANCELLED"
        }
        cancelUploadWithReason(sessionId, reason)
    }

    fun cancelUploadWithReason(sessionId: Long, reason: String) {
        val upload = currentUpload?.takeIf { it.sessionId == sessionId && !it.isCompleted } ?: return
        // A second cancel for the same upload does nothing, so the first reason is kept.
        if (upload.cancellationException != null) return

        upload.cancellationException = MediaUploadCancelledException(
            reason = reason,
            message = "Camera request ended: $reason"
        )
        upload.job?.q(CancellationException(reason))
    }
}
