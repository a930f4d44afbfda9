/*
 * Holds the paged blocked-user list together with its refresh, loading, cursor and error flags.
 */
package unnamed

data class BlockListUiState(
    val isRefreshing: Boolean,
    val isLoadingInitial: Boolean,
    val isLoaded: Boolean,
    val hasNext: Boolean,
    val next: UserCursor?,
    val error: String?,
    val blockedUsers: List<BlockedUser>,
)
