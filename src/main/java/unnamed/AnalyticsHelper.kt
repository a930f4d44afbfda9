package unnamed

/**
 * kind 0: stores the tokens a refresh gave, unless the session changed since the refresh started.
 * The caller holds the session's monitor.
 */
class AnalyticsHelper(
    private val owner: Any?,
    private val request: Any?,
    private val value: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val refresher = owner as TokenRefresher
                val tokenInfo = value as TokenInfo
                if (refresher.snapshotToken() != request as RefreshSession) throw InvalidStateError()
                val store = refresher.tokenStore
                store.saveAccessToken(tokenInfo.accessToken)
                if (tokenInfo.refreshToken.isNotBlank()) store.saveRefreshToken(tokenInfo.refreshToken)
                if (tokenInfo.sessionSecret.isNotBlank()) store.saveSessionSecret(tokenInfo.sessionSecret)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
