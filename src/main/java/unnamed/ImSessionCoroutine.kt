package unnamed

import kotlin.coroutines.Continuation

/** kind 10: the account service's token refresh, called with the refresh request. */
class ImSessionCoroutine(
    private val receiver: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (RefreshTokenRequest) -> ApiResponse<RefreshTokenData> {
    override suspend fun invoke(request: RefreshTokenRequest): ApiResponse<RefreshTokenData> = when (kind) {
        10 -> (receiver as AccountService).refreshToken(request)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
