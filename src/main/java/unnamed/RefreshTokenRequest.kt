package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * 刷新token请求
 */
@Serializable(with = RefreshTokenRequestSerializer::class)
data class RefreshTokenRequest(
    @JvmField val refreshToken: String
) {
    /** The serializer's constructor: bit 0 of [seen] marks refreshToken as read; it is required. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(seen: Int, refreshToken: String?) : this(
        if (seen and 1 != 0) refreshToken!!
        else throw MissingFieldException(listOf("refreshToken"), "com.lorvodor.core.bean.auth.RefreshTokenRequest")
    )
}
