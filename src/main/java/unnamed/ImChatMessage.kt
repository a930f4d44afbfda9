package unnamed

/**
 * Only the first seven fields are required; the rest default to null, false or empty.
 */
data class ImChatMessage(
    val id: String,
    val conversationId: Long,
    val senderId: Long,
    val isMine: Boolean,
    val body: UploadPayload,
    val deliveryState: MessageStatus?,
    val sentAtMillis: Long,
    val localSentAtMillis: Long? = null,
    val customMessage: ImCustomMessage? = null,
    val isRead: Boolean = false,
    val mediaUploadFailed: Boolean = false,
    val visibleTips: List<Any> = emptyList(),
    val msgSeq: Long? = null,
    val retryable: Boolean = false,
) {
    /** The peer's user id, under the name the history restore reads it. */
    val peerId: Long get() = conversationId
}
