/*
 * Serializable request pairing a targetMid with a MomentCommentsCursor page position.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UserMomentListRequest(
    val targetMid: String,
    val page: MomentCommentsCursor
)
