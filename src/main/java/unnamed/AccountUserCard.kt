package unnamed

import kotlinx.serialization.Serializable

/** A user's card as the account service gives it: name, avatar and frame, wealth level and intimacy. */
@Serializable(with = AccountUserCardSerializer::class)
data class AccountUserCard(
    val mid: Long = 0L,
    val showid: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val accountStatus: AccountStatus = AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED,
    val wealthLevel: Int = 0,
    val avatarFrameId: String = "",
    val avatarFrameUrl: String = "",
    val gender: Gender = Gender.Unknown,
    val intimacy: Float = 0f,
    val intimacyDisplay: Double = 0.0,
    val isVerified: Boolean = false,
    val accountType: AccountType = AccountType.ACCOUNT_TYPE_NORMAL,
)
