/*
 * Polls the coordinator for a purchase's order status until the order is confirmed, the owner
 * session stops being active, or the attempts run out. If retry is off and the owned map already
 * marks the token as confirmed, it skips polling. On confirmation it removes the token from the
 * pending purchases and awaits login. Whatever the outcome, the finally block frees the key in the
 * active pairs and reports the final status.
 */
package unnamed

import kotlin.Pair
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

/** Confirms a purchase in the background, re-reading its order status between attempts. */
internal class BackgroundConfirmation(
    private val coordinator: GooglePurchaseCoordinator,
    private val purchase: ConversationRef2,
    private val retryEnabled: Boolean,
    private val key: Pair<Any?, Any?>,
    private val session: ConfirmationSession?,
    private val spec: OwnerSession?,
) {
    suspend fun run() {
        val owned = coordinator.ownedPurchases
        // The starting status comes from the owned map, so a purchase that is already confirmed
        // reports "success" even if no attempt runs.
        var status = if (owned[purchase.purchaseToken]?.confirmed == true) "success" else "failure"

        try {
            if (!retryEnabled && owned[purchase.purchaseToken]?.confirmed == true) {
                coordinator.pendingPurchases.remove(purchase.purchaseToken)
                coordinator.awaitLogin(purchase).getOrThrow()
                return
            }

            // With retryEnabled the loop makes one attempt; otherwise it makes three.
            val maxAttempts = if (retryEnabled) 1 else 3
            for (attempt in 0 until maxAttempts) {
                // Stop once the owner session is no longer the active one.
                if (!coordinator.isActiveIdentity(spec)) {
                    status = "cancelled"
                    return
                }
                session?.diagnostics?.events?.record(
                    "coordinator.confirmation_attempt",
                    "start",
                    "attempt=${attempt + 1} maxAttempts=$maxAttempts",
                )
                val identity = coordinator.ownerKey
                // Errors other than cancellation become a failed Result, so a failed call counts
                // as an unconfirmed attempt; cancellation is rethrown so the coroutine stops.
                val response: Result<OrderResponse> = try {
                    coordinator.awaitPurchase(identity, purchase)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                session?.diagnostics?.events?.record(
                    "coordinator.confirmation_attempt",
                    if (GooglePurchaseCoordinator.CONFIRMED_ORDER_STATUSES.contains(response.getOrNull()?.order?.status)) "success" else "failure",
                    "attempt=${attempt + 1} orderStatus=${response.getOrNull()?.order?.status}" +
                        " errorType=${response.exceptionOrNull()?.javaClass?.simpleName}",
                )
                // The session is checked again because it may have changed while the call was
                // suspended.
                if (!coordinator.isActiveIdentity(spec)) {
                    status = "cancelled"
                    return
                }
                val orderStatus = response.getOrNull()?.order?.status
                if (GooglePurchaseCoordinator.CONFIRMED_ORDER_STATUSES.contains(orderStatus)) {
                    status = "success"
                    coordinator.pendingPurchases.remove(purchase.purchaseToken)
                    coordinator.awaitLogin(purchase).getOrThrow()
                    return
                }
                // There is no delay after the last attempt, so three attempts wait twice, 600 ms
                // in all.
                if (attempt < maxAttempts - 1) delay(300L)
            }
        } catch (e: CancellationException) {
            // A cancellation that arrives during awaitLogin after confirmation keeps "success".
            if (status != "success") {
                status = "cancelled"
            }
            throw e
        } catch (e: Throwable) {
            // Other errors, including one from awaitLogin's getOrThrow, are logged and swallowed,
            // and status keeps its last value.
            coordinator.eventLog.record("web_wallet_refresh", "failure", "errorType=${e.javaClass.simpleName}")
        } finally {
            coordinator.activePairs.remove(key)
            session?.diagnostics?.events?.record("coordinator.confirmation_end", status, "source=detached_native")
            coordinator.finishOperation(session, status, "background_confirmation_finished", "confirmation")
        }
    }
}
