package unnamed

/** A conversation's unread count as the SDK last reported it. */
data class UnreadCountUpdate(val conversationId: String, val unreadCount: Int)
