/*
 * Serializable home feed payload holding cache page info, users and a review flag.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class HomeFeedData(
    val pageInfo: CacheEntry,
    val users: List<FeedUser>? = emptyList(),
    val isReviewVersion: Boolean = false,
)
