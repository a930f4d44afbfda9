/*
 * Holds a nullable session id together with its access and refresh tokens.
 */
package unnamed

data class RefreshSession(
    val sessionId: Long?,
    val accessToken: String?,
    val refreshToken: String?
)
