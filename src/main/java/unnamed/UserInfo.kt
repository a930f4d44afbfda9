/*
 * Defines an immutable kotlinx.serialization model of a user profile in which every property has a
 * default, so fields absent from decoded input fall back to zero, an empty string or list, null,
 * or the named enum constant. The @Transient properties, newUserExpireAt and the four block and
 * follow flags, are never encoded or decoded. After decoding they always hold their defaults, so
 * they carry other values only when set in code, for example through copy.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UserInfo(
    val mid: Long = 0,
    val showId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val gender: Gender = Gender.Unknown,
    val genderEditable: Boolean = true,
    val birthday: String = "",
    val country: String = "",
    val countryFlag: String? = "",
    val intro: String = "",
    val registerStatus: RegisterStatus = RegisterStatus.Unspecified,
    val registerCompleted: Boolean = false,
    val interests: List<Interest> = emptyList(),
    val albumInfos: List<AlbumInfo> = emptyList(),
    val followingNum: Long = 0,
    val followersNum: Long = 0,
    val commonInterestCount: Int = 0,
    val age: Int? = null,
    val areaRegion: String = "",
    val regionId: Long = 0,
    val isHi: Boolean = false,
    @Transient
    val newUserExpireAt: Long? = null,
    val accountStatus: AccountStatus? = null,
    val isVerified: Boolean = false,
    val accountType: AccountType = AccountType.ACCOUNT_TYPE_NORMAL,
    @Transient
    val isBlockedBy: Boolean = false,
    @Transient
    val isBlocking: Boolean = false,
    @Transient
    val isFollowedBy: Boolean = false,
    @Transient
    val isFollowing: Boolean = false,
    /** The relation temperature with this user (the friends list's). */
    val temperature: Double = 0.0,
)
