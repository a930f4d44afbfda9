/*
 * A serializable RouteNavKey that needs only userId. If sessionId is not passed, generateSessionId
 * supplies it on each construction.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoNavKey(
    val userId: Long,
    val initialUserInfo: UserInfo? = null,
    val isFollowed: Boolean = false,
    val sessionId: String = generateSessionId()
) : RouteNavKey() {
    companion object
}
