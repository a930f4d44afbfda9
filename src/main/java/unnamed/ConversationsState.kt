/*
 * An immutable snapshot of a conversation list: the loaded conversations, flags for initial load,
 * refresh, paging and errors, a pagination counter, and a set of conversation ids. The defaults
 * describe the state before anything loads: initial loading on, nothing more to page, and the
 * notification prompt treated as dismissed.
 */
package unnamed

internal data class ConversationsState(
    val loginSessionId: Long? = null,
    val conversations: List<ImConversation> = emptyList(),
    val isInitialLoading: Boolean = true,
    val isAutoLoginBlocked: Boolean = false,
    val hasLoadError: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMoreConversations: Boolean = false,
    val hasLoadMoreError: Boolean = false,
    val paginationVersion: Long = 0L,
    val replyRewardConversationIds: Set<Long> = emptySet(),
    val notificationPromptDismissed: Boolean = true
) {
    /**
     * Prints under the label MessageListUiState instead of the class name, listing all twelve
     * properties in declaration order.
     */
    override fun toString(): String {
        return "MessageListUiState(loginSessionId=$loginSessionId, conversations=$conversations, isInitialLoading=$isInitialLoading, isAutoLoginBlocked=$isAutoLoginBlocked, hasLoadError=$hasLoadError, isRefreshing=$isRefreshing, isLoadingMore=$isLoadingMore, hasMoreConversations=$hasMoreConversations, hasLoadMoreError=$hasLoadMoreError, paginationVersion=$paginationVersion, replyRewardConversationIds=$replyRewardConversationIds, notificationPromptDismissed=$notificationPromptDismissed)"
    }
}
