package unnamed

/**
 * What SnapshotHolder keeps of a chat's state while quick replies can be sent: the session and
 * conversation ids, the offered replies and how many may still be sent (from SnapshotHolder.update).
 */
data class QuickReplySnapshot(
    val loginSessionId: Long,
    val conversationId: Long,
    val quickReplies: List<String>,
    val quickReplyRemaining: Long,
)
