/*
 * Serializable record pairing account info with following and fan counts, defaulting to zero.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class CurrentUserData(
    val userInfo: AccountUserInfo = AccountUserInfo(),
    val followingCount: Long = 0L,
    val fansCount: Long = 0L,
)
