/*
 * Immutable holder of one moment's display fields. imageUrls defaults to an empty list, while
 * every other field, momentResources included, must be passed by callers.
 */
package unnamed

data class MomentListItemUiModel(
    val id: Long,
    val avatar: String?,
    val nickname: String,
    val createdAtSeconds: Long,
    val content: String,
    val userId: Long,
    val imageUrls: List<String> = emptyList(),
    val momentResources: List<String>,
    val commentCount: Long,
    val likeCount: Long,
    val isLiked: Boolean,
    val isFollowed: Boolean,
    val isUnderReview: Boolean,
    val isHi: Boolean,
    val isMale: Boolean,
    val isVerified: Boolean,
    val isMySelf: Boolean,
)
