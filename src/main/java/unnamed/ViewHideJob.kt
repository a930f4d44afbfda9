package unnamed

import kotlinx.coroutines.delay

class ViewHideJob(
    private val controller: KeyHoldController,
    private val id: Long
) {
    suspend fun run() {
        val timeout = (fk9.w(controller, oj1.t) as jo9).a()
        val minDelay = 40L
        delay(minDelay)
        // Marks the minimum delay as elapsed, then waits out the rest of the timeout.
        controller.keyUpJobs[id]?.minDelayElapsed = true
        // Total wait equals timeout. Timeouts below 40 ms still wait 40 ms, because delay returns
        // at once for non-positive values.
        delay(timeout - minDelay)
        controller.onTimeout()
    }
}
