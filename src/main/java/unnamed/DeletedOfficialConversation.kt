package unnamed

import kotlinx.serialization.Serializable

/**
 * Local record of a deleted official conversation.
 */
@Serializable
internal data class DeletedOfficialConversation(
    val ownerUserId: Long,
    val peerUserId: Long,
    val deletedAtSeconds: Long,
    val lastMessageId: String?,
) {
    /**
     * Whether a message with a non-blank id other than [lastMessageId] arrived no earlier than the
     * deletion.
     */
    fun isNewerThanDeletion(serverTime: Long, messageId: String?): Boolean =
        !messageId.isNullOrBlank() &&
            messageId != lastMessageId &&
            serverTime >= deletedAtSeconds
}
