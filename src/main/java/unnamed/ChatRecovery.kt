/*
 * Holds a chat's key, its state, an optional anchor message and two generation counters.
 */
package unnamed

internal data class ChatRecovery(
    val chat: ConversationKey,
    val history: ConversationState,
    val anchor: ImChatMessage?,
    val connectionGeneration: Long,
    val syncGeneration: Long
)
