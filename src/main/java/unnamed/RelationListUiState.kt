/*
 * Holds the relation list screen state. It opens on the Following tab with zero counts, empty
 * chunks and no unfollow waiting.
 */
package unnamed

data class RelationListUiState(
    val selectedTab: RelationTab = RelationTab.Following,
    val followingCount: Long = 0,
    val followersCount: Long = 0,
    val following: ChunkState = ChunkState(),
    val followers: ChunkState = ChunkState(),
    val friends: ChunkState = ChunkState(),
    val pendingUnfollowUser: ProfileEvent? = null,
)
