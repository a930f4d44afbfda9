/*
 * Builds a MessageId from the listener's timestamp and passes it, with the channel reference, to
 * DecodeToUint.
 */
package unnamed

suspend fun sendTimestamp(
    sendMessageJson: SafeDrawingNode2,
    conversationRef: ChannelRef,
    originTimestamp: Listener
) {
    val ts = originTimestamp.timestamp
    val messageId = MessageId(ts)
    sendMessageJson.DecodeToUint(conversationRef, messageId)
}
