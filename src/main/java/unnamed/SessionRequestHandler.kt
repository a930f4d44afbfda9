/*
 * Runs suspend API requests for a login session and wraps each outcome in a Result. execute waits
 * for the session, pins its id, runs the request, and on a retryable error refreshes the token
 * through scope and repeats the request once. Logout, failure reports and expiry handling are
 * skipped if the session id has changed meanwhile. fetch, call and retry are layers over execute
 * that differ in flags and in whether the response is unwrapped.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionRequestHandler(
    val transport: ServiceLocator,
    val session: SessionStateManager,
    val scope: TokenRefresher
) {
    /**
     * Cancellation is rethrown so it keeps propagating, and any other exception becomes a failure
     * holding LogConfig.wrapNetworkError's result.
     */
    suspend fun <T> attempt(
        block:  suspend () -> T
    ): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(LogConfig.wrapNetworkError(e))
        }

    suspend fun <T> execute(
        onFinished: () -> Unit,
        sessionId: Long?,
        acceptExpiredLogin: Boolean,
        request: suspend () -> ApiResponse<T>
    ): Result<ApiResponse<T>> {
        // The nested helpers capture this var, so they compare against the id that is pinned once
        // the session is ready.
        var currentSessionId: Long? = sessionId

        fun isSameSession(): Boolean =
            session.getSessionId() == currentSessionId

        suspend fun reportFailure(e: Throwable) {
            withContext(Dispatchers3.get()) {
                if (isSameSession()) {
                    session.onRequestFailed(e)
                }
            }
        }

        try {
            session.awaitReady()
            // Example: with sessionId null and current session 42, the request is pinned to 42 and
            // the check below is skipped; with sessionId 7 while the session is now 9, it fails
            // without running.
            currentSessionId = sessionId ?: session.getSessionId()

            if (sessionId != null && !isSameSession()) {
                return Result.failure(ApiRequestException("Login session changed before request", null))
            }

            // The token is read before the request so the refresh can name the token that was in
            // use.
            val token = withContext(Dispatchers3.get()) { scope.currentToken() }
            var result = attempt(request)

            // An error is either a thrown exception or a response whose handle() gives a failure.
            val error = result.exceptionOrNull() ?: result.getOrNull()?.handle()?.exceptionOrNull()
            if (error != null && LogConfig.isRetryable(error)) {
                if (!isSameSession()) return result

                val refreshResult = withContext(Dispatchers3.get()) {
                    scope.refreshToken(token, currentSessionId)
                }
                // the session may have changed while refreshing
                if (!isSameSession()) return result

                // After a successful refresh the request is repeated exactly once, and a second
                // retryable error triggers no further refresh.
                val refreshError = refreshResult.exceptionOrNull()
                if (refreshError == null) {
                    if (refreshResult.isSuccess) {
                        // token refreshed, repeat the request once
                        result = attempt(request)
                    }
                } else {
                    if (refreshError is RefreshRejectedException) {
                        withContext(Dispatchers3.get()) {
                            if (isSameSession()) {
                                session.logout()
                            }
                        }
                    } else if (LogConfig.shouldLogout(refreshError)) {
                        reportFailure(refreshError)
                    }
                    // acceptExpiredLogin chooses between surfacing the refresh error and returning
                    // the original result.
                    return if (acceptExpiredLogin) Result.failure(refreshError) else result
                }
            }

            val finalError = result.exceptionOrNull() ?: result.getOrNull()?.handle()?.exceptionOrNull()
            if (finalError != null) {
                reportFailure(finalError)
            }

            val userId = currentSessionId
            // The expiry handler is launched on SessionExpiryHandler.scope only while the user is
            // logged in with the pinned id, so execute does not wait for it.
            val isLoginExpired = finalError is ApiException && finalError.code == 600001
            if (isLoginExpired && userId != null) {
                val isCurrentSession = session.loginState?.value == LoginState.LoggedIn
                        && session.userIdFlow?.value == userId

                if (isCurrentSession) {
                    val expiryHandler = SessionServices.expiryHandler
                    SessionExpiryHandler.scope.launch {
                        expiryHandler.onLoginExpired(userId)
                    }
                }
            }

            return result
        } catch (e: CancellationException) {
            // As in attempt, cancellation is rethrown rather than ending as a failure result.
            throw e
        } catch (e: Exception) {
            // Here a failure is reported only when its API code is listed in
            // ApiErrorCodes.reportedCodes.
            if (ApiErrorCodes.reportedCodes.contains(LogConfig.asApiException(e)?.code)) {
                try {
                    reportFailure(e)
                } catch (cancellation: CancellationException) {
                    throw cancellation
                }
            }
            return Result.failure(e)
        } finally {
            // Runs on every exit, including early returns and cancellation.
            onFinished()
        }
    }

    suspend fun <T> fetch(
        onFinished: () -> Unit,
        sessionId: Long?,
        acceptExpiredLogin: Boolean,
        request: suspend () -> ApiResponse<T>
    ): Result<T> {

        val executeResult = execute(
            onFinished = onFinished,
            sessionId = sessionId,
            acceptExpiredLogin = acceptExpiredLogin,
            request = request
        )

        // A successful execute can still end as a failure when handle() rejects the response.
        return executeResult.fold(
            onSuccess = { it.handle() },
            onFailure = { Result.failure(it) }
        )
    }

    suspend fun <T> call(
        onFinished: () -> Unit = {},
        sessionId: Long? = null,
        request: suspend () -> ApiResponse<T>
    ): Result<T> = fetch(
        onFinished = onFinished,
        sessionId = sessionId,
        acceptExpiredLogin = false,
        request = request
    )

    /**
     * Leaves handle() to the caller by returning the raw ApiResponse.
     */
    suspend fun <T> retry(
        onFinished: () -> Unit = {},
        request: suspend () -> ApiResponse<T>
    ): Result<ApiResponse<T>> = execute(
        onFinished = onFinished,
        sessionId = null,
        acceptExpiredLogin = false,
        request = request
    )
}
