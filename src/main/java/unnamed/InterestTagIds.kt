/*
 * Serializable tag id list; an absent field decodes to empty.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class InterestTagIds(
    val tagIds: List<Long> = emptyList(),
)
