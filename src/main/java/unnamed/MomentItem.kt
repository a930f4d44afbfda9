/*
 * Serializable moment pairing its id, publish time and author with optional content, interaction
 * data, and hi and follow flags.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MomentItem(
    val momentId: Long,
    val publishTime: Long,
    val userInfo: RecommendationResult,
    val content: MomentContent? = MomentContent(),
    val interaction: MomentInteraction = MomentInteraction(),
    val isHi: Boolean = false,
    val isFollowed: Boolean = false
)
