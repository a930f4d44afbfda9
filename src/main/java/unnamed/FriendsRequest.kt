package unnamed

import kotlinx.serialization.Serializable

/** The friends list request: one page. */
@Serializable
data class FriendsRequest(val page: FriendListPageInfo = FriendListPageInfo())
