/*
 * Fetches the IM config for the current login session and stores its new user expiry, returning a
 * Result instead of throwing for ordinary exceptions. The session id and user id are captured
 * first and checked with isSessionActive both before and after the request, so a reply is stored
 * only if that same session is still active.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first

internal suspend fun AuthRepository.refreshImConfig(): Result<Unit> =
    try {
        val listener = userStore
        // A missing or non-positive session id throws IllegalStateException, which ends up as a
        // failure Result.
        val sessionId = checkNotNull(listener.getSessionId()?.takeIf { it > 0L }) { "No current login user" }
        val userId = listener.userIdFlow.value
        check(isSessionActive(sessionId, userId)) { "Login session is no longer active" }
        val response =
            requestExecutor.execute { apiClient.fetchImConfig() }.getOrThrow()
                ?: throw ProtocolException("IM config response did not contain data", null)
        // The expiry must stay small enough to be multiplied by 1000 without overflowing a Long.
        if (response.newUserExpireAt !in 0L until 9223372036854776L) {
            throw ProtocolException("IM config response contained invalid newUserExpireAt", null)
        }
        // Cancellation during the request is rethrown here rather than turned into a failure.
        currentCoroutineContext().ensureActive()
        check(isSessionActive(sessionId, userId)) {
            "Login session changed while refreshing IM config"
        }
        userExpireStore.updateUserExpire(sessionId, response.newUserExpireAt)
        Result.success(Unit)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        // Logs only when the error priority is enabled.
        if (AppLog.minPriority != Int.MAX_VALUE && 6 >= AppLog.minPriority) {
            logger("AuthRepository").e("Failed to refresh IM config", error)
        }
        Result.failure(error)
    }

/**
 * Returns true only when all five conditions hold, including that the session store's logged-in
 * user id equals sessionId.
 */
fun AuthRepository.isSessionActive(
    sessionId: Long,
    userId: Long?,
): Boolean {
    val listener = userStore
    return listener.loginStateFlow.value == LoginState.LoggedIn &&
        listener.sessionUiStateFlow.value.status == RegisterStatus.Completed &&
        listener.getSessionId() == sessionId &&
        listener.userIdFlow.value == userId &&
        sessionStore.getUserIdIfLoggedIn() == sessionId
}
