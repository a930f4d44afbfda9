package unnamed

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing a field still decodes.
 */
@Serializable
data class TokenInfo(
    val tokenType: String = "Bearer",
    val accessToken: String = "",
    val accessTokenExpireAt: Long = 0L,
    val refreshToken: String = "",
    val refreshTokenExpireAt: Long = 0L,
    val sessionSecret: String = ""
)
