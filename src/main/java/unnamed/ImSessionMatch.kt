package unnamed

import kotlinx.coroutines.flow.first

// The IM client's session checks, moved unchanged out of LoginSessionCoroutine.kt (a mixed file).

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

