package unnamed

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Each users element is a BlockedUserEntry (its target and, when known, its user info).
 */
@Serializable
data class BlockedUsersResponse(
    val users: List<
        BlockedUserEntry
        >,
    val next: UserCursor?,
    val hasMore: Boolean,
)
