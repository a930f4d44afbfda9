package unnamed

/** One loaded page of the home feed. */
data class HomeFeedResult(
    val users: List<HomeListItemInfo> = emptyList(),
    val hasMore: Boolean = false,
    val isReviewVersion: Boolean = false,
)
