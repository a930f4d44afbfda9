package unnamed

import kotlinx.serialization.Serializable

/**
 * 刷新token请求
 */
@Serializable
data class RefreshTokenRequest(
    val refreshToken: String
)
