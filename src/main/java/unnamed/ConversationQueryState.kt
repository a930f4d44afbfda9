package unnamed

/**
 * Conversations the list must show for userId in the balance session sessionVersion although the
 * SDK's pages may not hold them yet (pendingIds), and the ones it must never show (excludedIds).
 */
data class ConversationQueryState(
    val userId: Long? = null,
    val sessionVersion: Long = 0L,
    val pendingIds: Set<String> = emptySet(),
    val excludedIds: Set<String> = emptySet(),
)
