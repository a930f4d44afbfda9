package unnamed

/**
 * One account's conversation list as built from the IM SDK: the items in display order, whether
 * the list is loading or can load more from [nextCursor], and whether the list is locked.
 */
data class ChatPageData(
    val conversations: List<ImConversation> = emptyList(),
    val isLoading: Boolean,
    val isLoadingMore: Boolean = false,
    val nextCursor: Long? = null,
    val isLocked: Boolean,
)

typealias ConversationSyncResult = ChatPageData
