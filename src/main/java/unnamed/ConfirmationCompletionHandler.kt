/*
 * Runs when a confirmation job completes, receiving its failure or null on a normal finish. It
 * classifies the outcome and logs a confirmation_end event with timing and state. It drops the
 * conversation's pending entry only while that entry still holds this job's token. If the session
 * is still current and the order stayed unconfirmed, it resets the confirmed state, and it then
 * finishes the flow's tracker.
 */
package unnamed

import java.util.concurrent.CancellationException

class ConfirmationCompletionHandler(
    val analytics: Analytics,
    val sessionManager: Buffer2,
    val sessionKey: SessionKey,
    val confirmationResult: ChannelHolder,
    val orderState: BooleanHolder,
    val notified: Boolean,
    val startNanos: Long,
    val conversationRef: ConversationRef2,
    val pendingToken: ConfirmationJob,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        val cancelled = e is CancellationException
        // Cancellation is tested before the general error case, so a CancellationException is
        // reported as cancelled rather than exception; a clean finish in a stale session logs
        // skipped.
        val result = when {
            cancelled -> "cancelled"
            e != null -> "exception"
            !sessionManager.isCurrent(sessionKey) -> "skipped"
            else -> confirmationResult.value as String?
        }
        val orderConfirmed = orderState.value
        val sessionCurrent = sessionManager.isCurrent(sessionKey)
        val pending = sessionManager.pendingConfirmations
        // Integer division truncates, so 2,999,999 ns of elapsed time logs as 2 ms.
        val elapsedMs = (System.nanoTime() - startNanos) / 1_000_000
        val details = "orderConfirmed=$orderConfirmed sessionCurrent=$sessionCurrent notifyResult=$notified elapsedMs=$elapsedMs"
        analytics.logEvent("confirmation_end", result, details, e, listOf(conversationRef.id))
        // Снимаем pending, только если конвейер ещё именно наш, иначе удалим активный.
        if (pending[conversationRef.id] === pendingToken) {
            pending.remove(conversationRef.id)
        }
        if (sessionManager.isCurrent(sessionKey)) {
            if (e == null && !orderState.value) {
                sessionManager.confirmedState = ConfirmedState.UNCONFIRMED
                if (notified) {
                    sessionManager.updateConfirmedState(ConfirmedState.UNCONFIRMED, false)
                }
            }
            sessionManager.onConfirmationEnded()
        }
        val tracker = sessionManager.trackers[analytics.flowId]
        // A cancelled run leaves the tracker alone only when the registry says it is already
        // closed.
        if (tracker != null && !(cancelled && sessionManager.trackerRegistry.isClosed(sessionManager.trackingContext, tracker))) {
            val status = when {
                confirmationResult.value == "success" -> "success"
                !cancelled && sessionManager.isCurrent(sessionKey) -> "failure"
                else -> "cancelled"
            }
            sessionManager.finishTracker(tracker, status, "confirmation_finished orderConfirmed=${orderState.value}", "confirmation")
        }
    }
}
