package unnamed

/**
 * Every field has a default, so an instance can be built with no arguments. genderEditable is the
 * only Boolean that defaults to true.
 */
@kotlinx.serialization.Serializable
data class AccountUserInfo(
    val mid: Long = 0,
    val showId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val gender: Gender = Gender.Unknown,
    val genderEditable: Boolean = true,
    val birthday: String = "",
    val country: String = "",
    val countryFlag: String = "",
    val intro: String = "",
    val registerStatus: RegisterStatus = RegisterStatus.Unspecified,
    val registerCompleted: Boolean = false,
    val interests: List<String> = emptyList(),
    val accountStatus: AccountStatus = AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED,
    val isVerified: Boolean = false,
    val accountType: AccountType = AccountType.ACCOUNT_TYPE_NORMAL,
    val regionId: Long = 0,
    val areaRegion: String = ""
) {
}
