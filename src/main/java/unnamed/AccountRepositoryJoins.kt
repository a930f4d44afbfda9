package unnamed

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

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
