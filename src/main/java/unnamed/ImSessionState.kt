/*
 * Immutable session state covering login, the current user, the unread total and the
 * conversation-list loading flags. The defaults describe a logged-out session that is still
 * loading conversations, with no error, no first page and no deleted ids.
 */
package unnamed

data class ImSessionState constructor(
    @JvmField val isLoggedIn: Boolean = false,
    @JvmField val currentUserId: Long? = null,
    @JvmField val totalUnreadMessageCount: Int = 0,
    @JvmField val canReadConversations: Boolean = false,
    @JvmField val isLoadingConversations: Boolean = true,
    @JvmField val hasMoreConversations: Boolean = false,
    @JvmField val conversationError: String? = null,
    @JvmField val hasConversationFirstPage: Boolean = false,
    @JvmField val deletedInitialConversationIds: Set<String> = EmptyCollections.emptySet(),
    @JvmField val kickedOfflineSessionVersion: Long? = null,
)
