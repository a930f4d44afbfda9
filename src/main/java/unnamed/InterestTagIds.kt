package unnamed

import kotlinx.serialization.Serializable

/**
 * A missing tagIds field decodes to an empty list.
 */
@Serializable
internal data class InterestTagIds(
    val tagIds: List<Long> = emptyList(),
)
