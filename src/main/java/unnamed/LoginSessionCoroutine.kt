package unnamed

import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first

/**
 * Failures come back as Result.failure and cancellation is rethrown. Session and user are read
 * before the request and checked again after it, so a response is never stored for a login that
 * changed meanwhile.
 */
internal suspend fun AuthRepository.refreshImConfig(): Result<Unit> =
    try {
        val listener = userStore
        // A null, zero or negative session id fails here and ends as Result.failure.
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
        // A cancellation that arrives after the response stops the write below.
        currentCoroutineContext().ensureActive()
        // The login may have changed during the network call.
        check(isSessionActive(sessionId, userId)) {
            "Login session changed while refreshing IM config"
        }
        // Nothing is stored unless every check above has passed.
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
 * True only when all five conditions hold for the given session and user.
 */
fun AuthRepository.isSessionActive(
    sessionId: Long,
    userId: Long,
): Boolean {
    val listener = userStore
    return listener.loginStateFlow.value == LoginState.LoggedIn &&
        listener.sessionUiStateFlow.value.status == RegisterStatus.Completed &&
        listener.getSessionId() == sessionId &&
        listener.userIdFlow.value == userId &&
        sessionStore.getUserIdIfLoggedIn() == sessionId
}

internal suspend fun ImSdkClient.checkSessionMatch(
    userId: Long,
    sessionId: Long,
): Boolean {
    // Waits until the session update for this session arrives.
    sessionUpdates.first { it == sessionId }
    // The current state is read only after the matching update, not before it.
    return loginStateSource.userIdFlow.value == userId && currentSessionUserId() == sessionId
}

/**
 * Returns Nothing, because collection ends only by cancellation or an exception.
 */
internal suspend fun Flow2Request.collectRequest(
    userId: Long,
    sessionId: Long,
): Nothing =
    (receiver as ImSdkClient).sessionEvents.collect { event ->
        onSessionEvent(event, userId, sessionId)
    }

/**
 * Returns the velocity consumed in total. Example: for 1000, the parent pre-consumes 200 and the
 * fling leaves 300 of the 800. If the parent then takes 100 after the fling, the result is 1000 -
 * (300 - 100) = 800.
 */
internal suspend fun ScrollController.flingWithNestedScroll(velocity: Velocity): Velocity {
    val consumedByParent = nestedScrollDispatcher.dispatchPreFling(velocity)
    val available = velocity - consumedByParent
    val velocityLeft = performFling(available)
    val consumedPost = nestedScrollDispatcher.dispatchPostFling(available - velocityLeft, velocityLeft)
    return velocity - (velocityLeft - consumedPost)
}
