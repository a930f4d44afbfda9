/*
 * Serializable holder for one page of moment comments, empty by default.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MomentCommentsPage(val commentCount: Long, val pageInfo: PageInfo, val comments: List<MomentComment> = emptyList())
