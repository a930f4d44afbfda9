/*
 * One page of users with a hasMore flag and counts; every field has a default.
 */
package unnamed

data class RelationUsersPage(
    val users: List<UserInfo> = emptyList(),
    val hasMore: Boolean = false,
    val counts: CountsInfo = CountsInfo()
)
