package unnamed

/**
 * Defaults describe a signed-out session whose conversations start out loading, with no first page
 * yet.
 */
data class ImSessionState constructor(
    val isLoggedIn: Boolean = false,
    val currentUserId: Long? = null,
    val totalUnreadMessageCount: Int = 0,
    val canReadConversations: Boolean = false,
    val isLoadingConversations: Boolean = true,
    val hasMoreConversations: Boolean = false,
    val conversationError: String? = null,
    val hasConversationFirstPage: Boolean = false,
    val deletedInitialConversationIds: Set<Long> = EmptyCollections.emptySet(),
    val kickedOfflineSessionVersion: Long? = null,
)
