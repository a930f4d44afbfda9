package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.Serializable

/** The two moment lists. */
@Serializable
enum class MomentCategory { Recommend, Following }

/** Where a moment or comment page starts; pages after the first continue from the stored cursor and offset. */
@Serializable
data class MomentCommentsCursor(val cursor: String = "", val pageSize: Int = 0, val pageOffset: Long = 0L)

/** One loaded page of a moment list. */
data class MomentPage(val items: List<MomentItem>, val hasMore: Boolean)

/** A moment's counts and whether the viewer liked it. */
@Serializable
data class MomentInteraction(val likeCount: Long = 0, val commentCount: Long = 0, val isLiked: Boolean = false) {
    companion object {
        /** copy with a defaults mask, as the Java callers call it (isLiked, likeCount, commentCount): bit n set keeps that field. */
        @JvmStatic
        fun copy(interaction: MomentInteraction, isLiked: Boolean, likeCount: Long, commentCount: Long, mask: Int): MomentInteraction =
            MomentInteraction(
                if (mask and 2 != 0) interaction.likeCount else likeCount,
                if (mask and 4 != 0) interaction.commentCount else commentCount,
                if (mask and 1 != 0) interaction.isLiked else isLiked,
            )
    }
}

/** One comment on a moment. */
@Serializable
data class MomentComment(
    val id: Long = 0,
    val momentId: Long = 0,
    val content: String = "",
    val userInfo: RecommendationResult? = null,
    val publishTime: Long = 0,
)

/** A moment's detail is the moment itself; published moments come back as one too. */
typealias MomentDetail = MomentItem
typealias Moment = MomentItem

/** An uploaded moment picture: its URL (and thumbnail) and size, as a publish sends it. */
data class MomentImage(
    val imageUrl: String?,
    val thumbnailUrl: String?,
    val imageWidth: Int?,
    val imageHeight: Int?,
)

/** A moment list's paging state: the cursor and offset the next page continues from, under one lock. */
class MomentPageCache {
    val lock = Mutex()
    var cursor: String = ""
    var offset: Long = 0L
}
