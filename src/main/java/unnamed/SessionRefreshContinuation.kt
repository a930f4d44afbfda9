/*
 * Holds two suspending extensions. refreshUserInfo fetches the current user for the logged-in
 * session, rechecks after each step that the session id and login version are still active, then
 * saves the result with the stored follow counts; onFinished runs on every exit. holdItemRequest
 * keeps a request pending on an ActiveItemController and may start it on the main dispatcher after
 * awaiting a readiness gate.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

suspend fun AccountRepository.refreshUserInfo(
    onFinished: () -> Unit
): Result<AccountUserInfo> {
    return try {
        // A missing or non-positive id counts as no logged-in user; this early return still passes
        // through finally, so onFinished runs.
        val sessionId = accountState.currentMid()?.takeIf { it > 0L }
            ?: return Result.failure(IllegalStateException("No current login user"))
        // The login version captured here lets later checks detect a logout or re-login with the
        // same id while the fetch is in progress.
        val sessionVersion = accountState.loginVersion.state.value
        if (!isSessionActive(sessionId, sessionVersion)) {
            return Result.failure(IllegalStateException("Login session is no longer active"))
        }
        val response = launcher.launchSessionTask { userApi.fetchCurrentUser() }
        // Cancellation is rethrown so the caller's coroutine stops; other failures are logged only
        // when ERROR is at or above the minimum priority, with Int.MAX_VALUE turning logging off.
        response.exceptionOrNull()?.let { failure ->
            if (failure is CancellationException) throw failure
            if (LogSettings.minPriority != Int.MAX_VALUE && Log.ERROR >= LogSettings.minPriority) {
                loggerFor("AccountRepository").e("Failed to refresh current user.", failure)
            }
            return Result.failure(failure)
        }
        val userInfo = response.getOrNull()?.userInfo
            ?.toAccountUserInfo()
            ?: error("Current user response contained no user info")
        // Rechecked after the network call: the response is dropped if the session changed
        // meanwhile or the returned mid belongs to another user.
        if (!isSessionActive(sessionId, sessionVersion) || userInfo.mid != sessionId) {
            return Result.failure(IllegalStateException("Current user response does not match login session"))
        }
        val storedUser = configManager.loadUser()
        // Checked once more after reading the stored user, so nothing is saved for a session that
        // ended.
        if (!isSessionActive(sessionId, sessionVersion)) {
            return Result.failure(IllegalStateException("Login session changed while refreshing user info"))
        }
        // Keep the follow counts of the stored user on the refreshed info
        val updatedUser = userInfo.copy(
            followingNum = storedUser?.followingNum ?: 0L,
            followersNum = storedUser?.followersNum ?: 0L
        )
        configManager.saveUser(updatedUser)
        Result.success(updatedUser)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        val message = "getCurrentUser error. ${error.message}"
        if (LogSettings.minPriority != Int.MAX_VALUE && Log.ERROR >= LogSettings.minPriority) {
            loggerFor("AccountRepository").e(message, error)
        }
        Result.failure(error)
    } finally {
        onFinished()
    }
}

/**
 * Registers a request for the current item if its id matches [itemId] and keeps it
 * pending until cancelled; the request is cleared again when this call ends.
 */
suspend fun ActiveItemController.holdItemRequest(offset: Long, itemId: Long) {
    // Returns at once, registering nothing, when there is no current item or its id differs.
    val item = currentItem()?.takeIf { it.id == itemId } ?: return
    val request = ItemRequest(item, offset)
    // Any earlier job and state are dropped before this request becomes the pending one.
    requestJob?.cancel()
    requestState = null
    pendingRequest = request
    try {
        val gate = readiness
        if (gate != null) {
            // The request starts only if nothing changed across the await: same gate, this request
            // still pending, no state created meanwhile and the same current item.
            if (awaitResult(gate) == false && readiness === gate && pendingRequest === request &&
                requestState == null && currentItem() == item
            ) {
                val state = createRequestState(request)
                requestState = state
                requestJob = scope.launch(Dispatchers.Main.immediate) {
                    runRequest(state, gate, true)
                }
            }
        }
        awaitCancellation()
    } finally {
        // Cleanup applies only while this call's request is still the pending one, so an older
        // call ending cannot cancel a newer request.
        if (pendingRequest === request) {
            pendingRequest = null
            requestJob?.cancel()
            requestState = null
        }
    }
}
