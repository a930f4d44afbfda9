/*
 * Confirms a purchase token with the repository under the coordinator's mutex, checking the
 * session before and after the call. It records an accepted order on the tracked purchase state
 * and reports the result or error to a snapshot listener. Afterwards, a reconfirmation that is
 * neither active nor owned may be logged and finished.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Confirms a purchase under the coordinator's lock and reports the outcome to the
 * snapshot's listener. A detached reconfirmation is closed once the work ends.
 */
class WalletConfirmationCoroutine(
    private val request: PurchaseRecord,
    private val coordinator: GooglePurchaseCoordinator,
    private val snapshot: WalletSnapshot?,
    private val reconfirm: Boolean,
    private val pair: Pair<Any?, Any?>,
    private val walletKey: OwnerSession,
    private val payload: Any?,
) {
    suspend fun run(scope: CoroutineScope): Result<OrderResponse> {
        val pending = coordinator.pendingFlows
        val ownedPurchases = coordinator.ownedPurchases
        val activeSession = coordinator.activeSession
        // Reported as the outcome in the finally block. It becomes "success" only for a confirmed
        // status under a current session, and "cancelled" on cancellation.
        var status = "failure"
        val list = listOfNotNull(request.purchaseToken, request.orderId)
        try {
            return coordinator.mutex.withLock {
                val result: Result<OrderResponse> = if (coordinator.isSessionCurrent(walletKey)) {
                    coordinator.repository.confirm(request.purchaseToken)
                } else {
                    Result.failure(IllegalStateException("The login session changed"))
                }
                // Checked again because the session can change while confirm suspends. A stale
                // result still reaches the listener but never marks the purchase state.
                if (coordinator.isSessionCurrent(walletKey)) {
                    val orderStatus = result.getOrNull()?.order?.status
                    if (GooglePurchaseCoordinator.CONFIRMED_STATUSES.contains(orderStatus)) {
                        status = "success"
                        val state = coordinator.purchaseStates[request.purchaseToken]
                        if (state != null) {
                            // The payload is written only on the first confirmation, so a later
                            // reconfirmation keeps the earlier value.
                            if (!state.confirmed) {
                                state.payload = payload
                            }
                            state.confirmed = true
                            state.handled = true
                        }
                    }
                }
                val target = snapshot ?: coordinator.findSnapshot(request)
                target?.listener?.onResult(result, list)
                result
            }
        } catch (e: CancellationException) {
            // Cancellation skips the listener and is rethrown unchanged.
            status = "cancelled"
            throw e
        } catch (e: Throwable) {
            val target = snapshot ?: coordinator.findSnapshot(request)
            target?.listener?.onResult(Result.failure<OrderResponse>(e), list)
            throw e
        } finally {
            if (reconfirm &&
                activeSession.contains(pair).not() &&
                ownedPurchases.containsKey(pair).not() &&
                snapshot != null
            ) {
                // Only detached reconfirmations, or ones whose flow key is no longer pending, are
                // ended here; otherwise the flow is left open.
                if (snapshot.detached || pending.containsKey(snapshot.flowKey).not()) {
                    snapshot.listener!!.logger.logEvent(
                        "coordinator.reconfirmation_end",
                        status,
                        "walletRefreshStarted=false",
                    )
                    coordinator.finishFlow(
                        snapshot,
                        status,
                        "detached_reconfirmation_finished",
                        "confirmation",
                    )
                }
            }
        }
    }
}
