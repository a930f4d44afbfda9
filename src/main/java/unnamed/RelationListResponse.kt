package unnamed

import kotlinx.serialization.Serializable

/** One page of a relation list (friends, following, followers). */
@Serializable
data class RelationListResponse(
    val users: List<UserInfo> = emptyList(),
    val hasMore: Boolean = false,
)
