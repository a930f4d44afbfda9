package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

// UserRepositoryImpl's names, joined to the types and calls they stand for.

/** FlowWrapper's third transform hands the events on; the repository passes itself as its state. */
typealias MappedFlow = FlowWrapper

typealias BlockedUsersCursor = UserCursor

/** The following/followers/friends answer as the repository receives it. */
typealias RelationUsersResponse = ApiResponse<RelationListResponse>

/** The answer of a per-user action (profile read, status refresh); only its success is kept. */
typealias UserActionResponse = ApiResponse<UserProfileData>

/** The repository takes one; none of its members is called. */
interface ProfileSource

/** What the user repository tells its observers after a block, an unblock or a status refresh. */
sealed interface UserRefreshState {
    val userId: Long
    val sessionId: Long
}

data class BlockUserEvent(override val userId: Long, override val sessionId: Long) : UserRefreshState

data class UnblockUserEvent(override val userId: Long, override val sessionId: Long) : UserRefreshState

data class UserStatusRefreshedEvent(override val userId: Long, override val sessionId: Long) : UserRefreshState

/** The app-wide stream of those events: published through [refreshState], read from [events]. */
object CacheKeyStore {
    private val flow = MutableSharedFlow<UserRefreshState>(extraBufferCapacity = 64)
    val events: Flow<UserRefreshState> get() = flow
    val refreshState: FlowCollector<UserRefreshState> get() = flow
}

/** Publishes [event] (the repository's name for emit). */
suspend fun FlowCollector<UserRefreshState>.collect(event: UserRefreshState) = emit(event)

/** One page of the blocked list and where the next starts. */
data class BlockedUsersPage(val users: List<BlockedUser>, val hasMore: Boolean, val next: UserCursor?)

class PagingOptions(val pageSize: Int = 20)

/** The relation-temperature list is the friends list, [page] counted from 1. */
suspend fun RelationApi.getRelationUsers(options: PagingOptions, page: Int) =
    fetchFriends(FriendsRequest(FriendListPageInfo(((page - 1) * options.pageSize).toString(), options.pageSize)))

/** [request] holds targetMid (whose list) and page (from 1, 20 a page). */
suspend fun RelationApi.getFollowers(request: Map<String, String>) = fetchFollowers(relationListRequest(request))

suspend fun RelationApi.getFollowing(request: Map<String, String>) = fetchFollowing(relationListRequest(request))

private fun relationListRequest(request: Map<String, String>): RelationListRequest {
    val page = request["page"]?.toIntOrNull() ?: 1
    return RelationListRequest(request["targetMid"]?.toLongOrNull() ?: 0, FriendListPageInfo(((page - 1) * 20).toString(), 20))
}

/** The answer's paging: whether more follow. */
val RelationListResponse.pagination: RelationListResponse get() = this

val UserProfileData.userInfo: UserInfo? get() = userProfile
val UserProfileData.areaRegion: String get() = userProfile?.areaRegion.orEmpty()
val UserProfileData.followingCount: Long get() = userProfile?.followingNum ?: 0
val UserProfileData.followerCount: Long get() = userProfile?.followersNum ?: 0
