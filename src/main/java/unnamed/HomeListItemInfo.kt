package unnamed

import kotlinx.serialization.Serializable

/**
 * Every field except userInfo has a default, so only userInfo must be present when decoding.
 */
@Serializable
data class HomeListItemInfo(
    val userInfo: RecommendationResult,
    val isHi: Boolean = false,
    val giftUrl: String? = null,
    val albums: List<AlbumEntry> = emptyList(),
    val isFollowed: Boolean = false,
    val isOnline: Boolean = false
)
