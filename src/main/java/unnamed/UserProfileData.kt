/*
 * A serializable profile payload in which every field has a default, so absent keys become null,
 * empty, false or zero. The block flags and follow flags each come as a pair, one for each
 * direction of the relation.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileData(
    val userProfile: UserInfo? = null,

    val accountStatus: AccountStatus? = null,

    val albums: List<Album?> = emptyList(),

    val isHi: Boolean = false,

    val intimacy: Float = 0f,

    val intimacyDisplay: Double = 0.0,

    /** 这个人把我拉黑了吗？ */
    val isBlockedBy: Boolean = false,

    /** *我*是否屏蔽了该用户？ */
    val isBlocking: Boolean = false,

    /** 该用户是否关注了我？ */
    val isFollowedBy: Boolean = false,

    /** *我*正在关注这位用户吗？ */
    val isFollowing: Boolean = false,
)
