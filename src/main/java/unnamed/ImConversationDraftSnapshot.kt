/*
 * Serializable snapshot of one user's unsent text in one conversation.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class ImConversationDraftSnapshot(
    val ownerUserId: Long,
    val conversationId: Long,
    val text: String
)
