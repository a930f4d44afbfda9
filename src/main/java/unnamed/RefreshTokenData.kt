package unnamed

import kotlinx.serialization.Serializable

/** The token refresh answer: the session's new tokens. */
@Serializable(with = RefreshTokenDataSerializer::class)
class RefreshTokenData(val tokenInfo: TokenInfo = TokenInfo()) {
    /** The decoder's form: [seen] has bit 0 set when tokenInfo was read. */
    constructor(seen: Int, tokenInfo: TokenInfo?) : this(if (seen and 1 != 0 && tokenInfo != null) tokenInfo else TokenInfo())
}
