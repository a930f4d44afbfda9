package unnamed

import kotlinx.serialization.Serializable

/** Whose following or followers to list, and which page. */
@Serializable
data class RelationListRequest(
    val ownerMid: Long = 0,
    val page: FriendListPageInfo = FriendListPageInfo(),
)
