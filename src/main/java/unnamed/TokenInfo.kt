package unnamed

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing a field still decodes.
 */
@Serializable(with = TokenInfoSerializer::class)
data class TokenInfo(
    val tokenType: String = "Bearer",
    val accessToken: String = "",
    val accessTokenExpireAt: Long = 0L,
    val refreshToken: String = "",
    val refreshTokenExpireAt: Long = 0L,
    val sessionSecret: String = ""
) {
    /** The session secret under its name on the wire. */
    val ssKey: String get() = sessionSecret

    /** The decoder's form: [seen] has bit i set for each element i that was read. */
    constructor(
        seen: Int, tokenType: String?, accessToken: String?, accessTokenExpireAt: Long,
        refreshToken: String?, refreshTokenExpireAt: Long, sessionSecret: String?,
    ) : this(
        if (seen and 1 != 0) tokenType!! else "Bearer",
        if (seen and 2 != 0) accessToken!! else "",
        accessTokenExpireAt,
        if (seen and 8 != 0) refreshToken!! else "",
        refreshTokenExpireAt,
        if (seen and 32 != 0) sessionSecret!! else "",
    )
}
