package unnamed

import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable

// AccountRepository's names, joined to what the tree has or written from its calls.

/** The callbacks AccountRepository hands on to SessionRequestHandler.request (run when the request ends). */
typealias RequestListener = () -> Unit

typealias RegisterRequestListener = () -> Unit

/** The stored user of [mid] (ApiClient keeps the signed-in user; another id has none). */
fun ApiClient.getCachedUser(mid: Long): Flow<CurrentUserInfo?> =
    currentUser.map { user -> user?.takeIf { it.mid == mid } }

fun ApiClient.getUserInfo(): CurrentUserInfo? = currentUser.value

fun ApiClient.saveUserInfo(userInfo: CurrentUserInfo) = saveUser(userInfo)

/** Replaces the stored user with [transform] of it; without a stored user nothing is written. */
fun ApiClient.updateUserInfo(transform: (CurrentUserInfo) -> CurrentUserInfo) {
    currentUser.value?.let { saveUser(transform(it)) }
}

/** The register fields under the names AccountRepository gives them (registerCompleted, registerStatus). */
fun CurrentUserInfo.copy(
    mid: Long = this.mid,
    registered: Boolean,
    registrationState: RegisterStatus,
): CurrentUserInfo = copy(mid = mid, registerCompleted = registered, registerStatus = registrationState)

val RegisterProfileData.registered: Boolean get() = registerCompleted
val RegisterProfileData.registrationState: RegisterStatus get() = registerStatus
val RegisterProfileData.user: AccountUserInfo? get() = userInfo

val SaveInterestsData.registered: Boolean get() = registerCompleted
val SaveInterestsData.registrationState: RegisterStatus get() = registerStatus

val RegisterStatusData.registered: Boolean get() = registerCompleted
val RegisterStatusData.registrationState: RegisterStatus get() = registerStatus
val RegisterStatusData.user: AccountUserInfo get() = userInfo
val RegisterStatusData.memberId: Long get() = mid

/** The account's user as ApiClient keeps it. */
object ContentData {
    fun toCurrentUserInfo(user: AccountUserInfo): CurrentUserInfo = user.toUserInfo()
}

fun ProfileBasicRequest.applyTo(user: CurrentUserInfo): CurrentUserInfo = user.copy(avatar = avatar)

fun ProfileDetailRequest.applyTo(user: CurrentUserInfo): CurrentUserInfo = user.copy(nickname = nickname)

/** A register state from the server: stored as applyLogin stores it, and shown in the session's UI state. */
fun SessionStateManager.applyRegistrationState(registered: Boolean, registrationState: RegisterStatus) {
    val store = getSession()
    store.writeString(store.registerCompleted, registered.toString())
    store.writeString(store.registerStatus, registrationState.code.toString())
    sessionUiState.value = UserSettings(showMessage = registered, registerStatus = registrationState)
}

/** The relation counts of the signed-in user (the counter call with no target). */
suspend fun RelationApi.fetchRelationCounter(): ApiResponse<RelationCounter> = fetchCounter(emptyMap())

/** The signed-in account, as ApiClient keeps it. */
suspend fun AccountService.fetchCurrentUser(): ApiResponse<CurrentUserInfo> =
    fetchAccountInfo().let { ApiResponse(it.code, it.msg, it.data?.toUserInfo()) }

/** The finished upload as a successful answer (code 200, which SessionRequestHandler's handle() takes as success). */
suspend fun UploadApi.uploadAvatar(file: File): ApiResponse<UploadOutcome> =
    ApiResponse(code = 200, data = upload(file, MediaType2.AVATAR, null) {}.getOrThrow())

suspend fun UploadApi.uploadPhoto(file: File): ApiResponse<UploadOutcome> =
    ApiResponse(code = 200, data = upload(file, MediaType2.IMAGE, null) {}.getOrThrow())

/** The profile's reward hint kinds; a hint config's `type` names one (AccountRepository drops others). */
enum class ChannelFactory { AVATAR, ALBUM, INTERESTS, INTRO }

/** One reward hint as the server sends it. */
@Serializable
data class RewardHint(val text: String = "")

@Serializable
data class RewardHintConfig(val type: String = "", val hints: List<RewardHint> = emptyList())

@Serializable
data class ProfileRewardHintsData(val items: List<RewardHintConfig> = emptyList())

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

/** The signed-in member's id (getSessionId). */
val SessionStateManager.sessionId: Long? get() = getSessionId()

/** Whether the session's member completed registration (the UI state's showMessage holds registerCompleted). */
val UserSettings.enabled: Boolean get() = showMessage

/** The blocked users page as the block list's view model (UserCardsViewModel) reads it, from the first page when [next] is null. */
suspend fun UserInfoSource.fetchBlockedUsers(next: UserCursor?, pageSize: Int): Result<BlockedUsersPage> = getBlockedUsers(next ?: UserCursor(), pageSize)

val BlockedUsersPage.items: List<BlockedUser> get() = users
val BlockedUsersPage.hasNext: Boolean get() = hasMore

/** The blocked user's member id. */
val BlockedUser.id: Long get() = userId

/**
 * What SessionViewModel3 is made for: DispatchingSuspendLambda (kind 28) collects its [updates] into
 * the session model.
 */
interface SessionHost {
    val updates: kotlinx.coroutines.flow.Flow<Any?>
}

/** SessionViewModel3's running job: a coroutine Job (it is cancelled on reset). */
typealias RunningJob = kotlinx.coroutines.Job
