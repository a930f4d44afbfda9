package unnamed

import com.zalriren.lito.R

/**
 * Turns an event payload into a toast through an optional EventHandler; with a null handler
 * nothing is shown.
 */
internal class ToastAction(
    private val kind: Int,
    private val toaster: EventHandler?,
) {
    // kind selects which payload type is expected and how it is turned into a toast.
    fun invoke(payload: Any?) {
        // Kind 0 shows a ShowToast3's message, and kinds 1 and 2 show a String payload directly.
        // Any other kind shows the me_follow_toast1 string only for FollowEvent.Followed. A null
        // ShowToast3 or any other event reports an unexpected branch.
        when (kind) {
            0 -> {
                val message = payload as ShowToast3? ?: run {
                    ErrorLogger.unexpectedBranch()
                    return
                }
                toaster?.showToast(message.message)
            }
            1, 2 -> toaster?.showToast(payload as String)
            else -> {
                if (payload == FollowEvent.Followed) {
                    toaster?.showToast(CoroutineUtils.getString(R.string.me_follow_toast1, null))
                } else {
                    ErrorLogger.unexpectedBranch()
                }
            }
        }
    }
}
