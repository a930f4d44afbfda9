/*
 * Exposes whether a submit is in progress as a read-only flow, and queues toast events for failed
 * submissions, falling back to a resource string when no usable message is given.
 */
package unnamed

import com.zalriren.lito.R
import kotlinx.coroutines.channels.Channel

class SubmitViewModel(
    @JvmField val parent: AccountRepository
) : BaseViewModel() {
    @JvmField
    val isSubmitting = StateFlowFactory.create(false)
    @JvmField
    val submittingFlow: ReadOnlyStateFlow<Boolean> = ReadOnlyStateFlow(isSubmitting)
    @JvmField
    val errorChannel: Channel2<ShowToastEvent> =
        Channel(
            capacity = -2
        )

    @JvmField
    val events: Fold<ShowToastEvent> = Fold(errorChannel)

    suspend fun sendError(message: String?) {
        // Null, empty or whitespace-only messages are replaced by the generic submit-failed
        // string.
        val displayMessage = message
            ?.takeIf { it.isNotBlank() }
            ?: CoroutineUtils.getString(R.string.common_submit_failed, null)
        errorChannel.send(ShowToastEvent(displayMessage))
    }
}
