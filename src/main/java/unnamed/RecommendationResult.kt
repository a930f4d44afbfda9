package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A user as the home feed and the moments show one (HomeListItemInfo.userInfo, MomentItem.userInfo). */
@Serializable
data class RecommendationResult(
    val id: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    val interests: List<Interest> = emptyList(),
    val commonInterests: List<Interest> = emptyList(),
    val albums: List<String> = emptyList(),
    val isFollowed: Boolean = false,
    val isOnline: Boolean = false,
)

val RecommendationResultSerializer: KSerializer<RecommendationResult> = RecommendationResult.serializer()
