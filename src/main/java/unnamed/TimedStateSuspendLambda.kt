/*
 * Suspending helpers that write Compose state once delayCoroutine returns: pendingCount is zeroed
 * only when positive, and the Boolean helpers set true.
 */
package unnamed

import androidx.compose.runtime.MutableState

private suspend fun MutableState<CheckInState>.updateCheckInState() {
    if (value.pendingCount > 0) {
        delayCoroutine(1500L)
        value = value.copy(pendingCount = 0)
    }
}

private suspend fun MutableState<Boolean>.setTrueAfterDelay() {
    delayCoroutine(280L)
    value = true
}

private suspend fun MutableState<Boolean>.setTrueAfterShortDelay() {
    delayCoroutine(280L)
    value = true
}
