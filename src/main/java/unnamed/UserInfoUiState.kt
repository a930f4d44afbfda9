package unnamed

/**
 * What the other-user profile page (ProfileScreenKt's profileScreen) shows; its fields are the ones
 * that file reads and names. Written from that file: no body of it survives. The first commit's name of it is
 * UserInfoUiState (SayHiImageCoroutine, the view model's greeting); ProfileScreenKt's three lines that called it
 * FeedState, a name other files give a feed's state of another shape, were mended to it. A key (uid, userId) tells which user
 * the state belongs to; the page shows its own initial state until the view model has switched to that user.
 */
data class UserInfoUiState(
    val uid: Long = 0L,
    val userId: String = "",
    val nickname: String = "",
    val localizedNickname: LocalizedName? = null,
    val avatarUrl: String? = null,
    val displayId: String = "",
    val age: Int? = null,
    val gender: Gender = Gender.Unknown,
    val countryName: String? = null,
    val countryFlagUrl: String? = null,
    val bio: String? = null,
    val photos: List<String> = emptyList(),
    val interests: List<RangeUtils2Tag> = emptyList(),
    val commonInterests: List<RangeUtils2Tag> = emptyList(),
    val isSelf: Boolean = false,
    val isOfficial: Boolean = false,
    val isVerified: Boolean = false,
    val isLoaded: Boolean = false,
    val isProfileVisible: Boolean = true,
    val isFollowing: Boolean = false,
    val followsMe: Boolean = false,
    val isBlocking: Boolean = false,
    val isBlockedByUser: Boolean = false,
    val hasGreeted: Boolean = false,
    val effectUrl: String? = null,
    val showActionSheet: Boolean = false,
    val showBlockDialog: Boolean = false,
    val showUnfollowDialog: Boolean = false,
    val accountStatus: AccountStatus? = null,
    /** A follow, block or greeting request is running: menu actions wait (ProfileMenuActionSelected's requestInFlight). */
    val requestInFlight: Boolean = false,
) {
    /** A cancelled account: the page shows the deactivated notice and no actions. */
    fun isDeactivated(): Boolean = accountStatus == AccountStatus.USER_ACCOUNT_STATUS_CANCELED
}

/** A nickname in several languages; [resolve] gives the one for an app language, if any. */
class LocalizedName(private val names: Map<String, String>) {
    fun resolve(language: String): String? = names[language]?.takeIf { it.isNotBlank() }
}

/** The page's tags are the users' interests (Interest(name, id, isCommon)). */
typealias RangeUtils2Tag = Interest

/** The preview a page is opened with: the key's initialUserInfo (UserInfoNavKey). */
typealias ProfilePreview = UserInfo

/** The state with what a user record holds (the preview, or the loaded profile). */
fun UserInfoUiState.withUser(user: UserInfo): UserInfoUiState = copy(
    nickname = user.nickname.ifEmpty { nickname },
    avatarUrl = user.avatar.ifEmpty { avatarUrl },
    displayId = user.showId.ifEmpty { displayId },
    age = user.age ?: age,
    gender = user.gender,
    countryName = user.country.ifEmpty { countryName },
    countryFlagUrl = user.countryFlag ?: countryFlagUrl,
    bio = user.intro.ifEmpty { bio },
    photos = user.albumInfos.mapNotNull { it.url }.ifEmpty { photos },
    interests = user.interests.ifEmpty { interests },
    commonInterests = user.interests.filter { it.isCommon }.ifEmpty { commonInterests },
    isOfficial = user.accountType != AccountType.ACCOUNT_TYPE_NORMAL,
    isVerified = user.isVerified,
    hasGreeted = hasGreeted || user.isHi,
    accountStatus = user.accountStatus ?: accountStatus,
)

/** The page's first state: the key's values with the preview it was opened with. */
fun mergePreview(state: UserInfoUiState, preview: ProfilePreview?): UserInfoUiState =
    if (preview == null) state else state.withUser(preview).copy(isFollowing = state.isFollowing || preview.isFollowing)
