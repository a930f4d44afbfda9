package unnamed

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Each users element uses a contextual serializer, which the decoding Json must register.
 */
@Serializable
data class BlockedUsersResponse(
    val users: List<
        @Contextual Nothing
        >,
    val next: UserCursor?,
    val hasMore: Boolean,
)
