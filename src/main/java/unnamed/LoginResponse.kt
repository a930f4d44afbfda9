package unnamed

import kotlinx.serialization.Serializable

/**
 * The server's answer to a login: the session's tokens, the account, whether it was made by this
 * login, and the account's cancellation state when it is being or has been cancelled.
 */
@Serializable
data class LoginResponse(
    val tokenInfo: TokenInfo? = null,
    val userInfo: AccountUserInfo? = null,
    val isNewUser: Boolean = false,
    val loginType: String = "",
    val cancellationInfo: CancellationLoginInfo? = null,
) {
    /** The account's cancellation state, null when the account is not being cancelled. */
    fun safeData(): CancellationLoginInfo? = cancellationInfo
}

/** The cancellation states AuthRepository's completeLogin tells apart, under its names. */
object LoginCode {
    /** The account's cancellation is still being processed. */
    @JvmField val OPERATION_ALREADY = AccountCancelStatus.ACCOUNT_CANCEL_STATUS_PENDING
    /** The account has been cancelled. */
    @JvmField val LOCAL_CLIENT_CANCEL = AccountCancelStatus.ACCOUNT_CANCEL_STATUS_CANCELED
}

val CancellationLoginInfo.errorType: AccountCancelStatus get() = status

/** The signed-in user as ApiClient keeps it: the account, and how this login came about. */
data class CurrentUserInfo(
    val mid: Long = 0,
    val showId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val registerStatus: RegisterStatus = RegisterStatus.Unspecified,
    val registerCompleted: Boolean = false,
    val isNewUser: Boolean = false,
    val loginType: String = "",
    val interests: List<Interest> = emptyList(),
    val relationCounter: CountingTransformer? = null,
    val gender: Gender = Gender.Unknown,
    val isVerified: Boolean = false,
)

fun AccountUserInfo.toUserInfo(): CurrentUserInfo =
    CurrentUserInfo(mid, showId, nickname, avatar, registerStatus, registerCompleted, gender = gender, isVerified = isVerified)
