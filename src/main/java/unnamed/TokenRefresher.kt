/*
 * Lets concurrent callers share one access-token refresh. fetchToken and refreshIfNeeded take a
 * snapshot of the session while holding the monitor of mutex. startRefresh then either reuses the
 * pending deferred for an equal snapshot or creates a new lazy one that runs
 * refreshToken(request). awaitRefresh waits for the result and clears the pending entry after some
 * failures. refreshToken(request) retries the call and stops with InvalidStateError as soon as the
 * stored session stops matching its snapshot.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.async

class TokenRefresher(
    val tokenStore: CredentialStore,
    private val mutex: SessionStateManager,
    private val refreshCall: ImSessionCoroutine
) {
    private val scope = createCoroutineScope(createEmptyState() + Dispatchers3.background())
    /**
     * The refresh shared by callers, paired with the snapshot it was started for; the callers
     * shown read and write it only while holding the mutex monitor.
     */
    private var pendingRefresh: PendingRefresh? = null

    suspend fun awaitRefresh(request: DeferredValue): Result<Any?> {
        val result = request.await() as Result<Any?>
        val error = result.exceptionOrNull()
        // The pending entry is kept on success, on failures where isRetryable() is true and on
        // RefreshRejectedException. Any other failure clears it, but only if it is still this same
        // deferred, so a newer refresh is not dropped.
        if (error == null || error.isRetryable() || error is RefreshRejectedException) return result
        synchronized(mutex) { if (pendingRefresh?.deferred === request) pendingRefresh = null }
        return result
    }

    fun snapshotToken(): RefreshSession = synchronized(mutex) {
        RefreshSession(
            mutex.userIdIfLoggedIn,
            tokenStore.readString(tokenStore.accessToken),
            tokenStore.readString(tokenStore.refreshToken)
        )
    }

    /**
     * Reads and replaces pendingRefresh without locking, so both callers here call it inside
     * synchronized(mutex). Reuse needs an equal snapshot and a deferred that is not cancelled. A
     * running deferred is reused either way; a completed one only when force is true, and then its
     * earlier result is returned again.
     */
    fun startRefresh(request: RefreshSession, force: Boolean): DeferredValue {
        val existing = pendingRefresh
        if (existing != null) {
            val deferred = existing.deferred
            if (existing.request == request && !deferred.isCancelled() &&
                (!deferred.isCompleted() || force)
            ) {
                return deferred
            }
        }
        // Started lazily, on the first await
        val deferred = scope.async(start = CoroutineStartMode.LAZY) { refreshToken(request) }
        pendingRefresh = PendingRefresh(request, deferred)
        return deferred
    }

    suspend fun refreshIfNeeded(oldAccessToken: String, userId: Long?): Result<Any?> {
        mutex.awaitRestored()
        val existing = synchronized(mutex) {
            val snapshot = snapshotToken()
            if (snapshot.sessionId != userId) return@synchronized null
            val currentToken = snapshot.accessToken
            // The stored token already differs from the one the caller used. For example, old "a"
            // and stored "b" starts no refresh; the result is success if the same user is still
            // logged in.
            if (!currentToken.isNullOrBlank() && currentToken != oldAccessToken) return@synchronized null
            startRefresh(snapshot, force = true)
        }
        // null means no refresh was started: either the logged-in user differs from userId, or the
        // token was already replaced.
        if (existing == null) {
            return synchronized(mutex) {
                if (mutex.userIdIfLoggedIn == userId) Result.success(Unit)
                else Result.failure(InvalidStateError())
            }
        }
        return awaitRefresh(existing).map { Unit }
    }

    /** The access token requests are sent with now. */
    fun currentToken(): String? = snapshotToken().accessToken

    /** Refreshes the session of [userId] unless [oldAccessToken] has already been replaced. */
    suspend fun refreshToken(oldAccessToken: String?, userId: Long?): Result<Any?> =
        refreshIfNeeded(oldAccessToken.orEmpty(), userId)

    suspend fun fetchToken(): Result<Any?> {
        mutex.awaitRestored()
        // force is false, so a finished refresh for the same snapshot is not reused and a new one
        // is created.
        val refresh = synchronized(mutex) { startRefresh(snapshotToken(), false) }
        return awaitRefresh(refresh)
    }

    suspend fun refreshToken(request: RefreshSession): Result<Any?> {
        val refreshToken = request.refreshToken
        // awaitRefresh keeps the pending entry for this exception type.
        if (refreshToken.isNullOrBlank())
            return Result.failure(RefreshRejectedException("Refresh token is missing"))

        var lastError: Throwable? = null
        // Up to four attempts, 300 ms apart
        repeat(4) { attempt ->
            if (attempt > 0) ChatUtils.delayCoroutine(300)
            // The refresh ends if the user id or either stored token has changed since the
            // snapshot was taken.
            if (snapshotToken() != request)
                return Result.failure(InvalidStateError())

            val result = try {
                refreshCall(RefreshTokenRequest(refreshToken))
                    .unwrap()
                    .mapCatching { response ->
                        val tokenInfo = response?.tokenInfo
                            ?: error("Refresh response did not contain token info")
                        if (tokenInfo.accessToken.isBlank()) {
                            error("Refresh response did not contain access token")
                        }
                        // Runs AnalyticsHelper with the snapshot and the new token info while
                        // holding the monitor. Anything it throws becomes a failed result through
                        // mapCatching.
                        synchronized(mutex) { AnalyticsHelper(this@TokenRefresher, request, tokenInfo, 0)() }
                        tokenInfo
                    }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            if (result.isSuccess) return result
            if (snapshotToken() != request)
                return Result.failure(InvalidStateError())

            val failure = result.exceptionOrNull()
            lastError = failure
            // A failure with isRetryable() true ends the loop at once. LoginExpiredAction runs
            // with the session id and the error message, and the original failure is returned. If
            // toApiError() gives null, the IllegalArgumentException from requireNotNull is
            // returned instead.
            if (failure != null && failure.isRetryable())
                return try {
                    val sessionId = request.sessionId
                    val error = requireNotNull(failure.toApiError())
                    synchronized(mutex) { LoginExpiredAction(sessionId, mutex, error.message)() }
                    result
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
        }
        // Reached after four failed attempts, none of which was retryable; returns the last error.
        return Result.failure(lastError ?: IllegalStateException("Token refresh failed"))
    }
}
