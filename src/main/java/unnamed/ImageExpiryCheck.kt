/*
 * Handles a chat image message. For kind 0 it updates the read state through the repository, then,
 * if the chat state's conversationId still equals instrumentsChatType, sends an OpenImageEvent on
 * success or a ShowMessageEvent with im_image_expired. Any other kind only sends a read receipt.
 */
package unnamed

internal suspend fun imageExpiryCheck(instrumentsChatKind: Int, activity: ChatViewModel, instrumentsChatType: Long, instrumentsChatId: String) {
    if (instrumentsChatKind == 0) {
        val readSuccess: Boolean = activity.repository.updateMessageReadState(instrumentsChatType, instrumentsChatId)
        // Only report the result while the same item is still the current one.
        if (activity.chatState.value.conversationId == instrumentsChatType) {
            activity.chatEvents.send(if (readSuccess) OpenImageEvent(instrumentsChatId) else ShowMessageEvent(resolveString(com.zalriren.lito.R.string.im_image_expired, null)!!))
        }
    } else {
        activity.repository.sendMessageReadReceipt(instrumentsChatType, instrumentsChatId)
    }
}
