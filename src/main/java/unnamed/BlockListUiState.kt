package unnamed

/**
 * Paging and loading flags for the block list, plus its entries.
 */
data class BlockListUiState(
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
    val hasCompletedInitialLoad: Boolean,
    val hasMore: Boolean,
    val next: UserCursor?,
    val errorMessage: String?,
    val blockedUsers: List<Any>,
)
