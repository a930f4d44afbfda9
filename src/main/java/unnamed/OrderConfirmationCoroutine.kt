/*
 * Confirms a pending purchase by polling the coordinator up to maxAttempts times while holding the
 * session's confirmation mutex, then refreshes the wallet once the order is paid. Results leave
 * through shared Ref holders: outcome holds the label of the latest attempt, and flags turns true
 * once the order is confirmed. After each suspension the code checks
 * session.isActiveRequest(request) again, so a replaced request stops without touching session
 * state. Cancellation is logged and rethrown, while other exceptions are logged and swallowed.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock

/**
 * Implements the suspending function type taking a CoroutineScope, so an instance can be passed
 * wherever such a block is expected.
 */
class OrderConfirmationCoroutine(
    private val session: PurchaseSession,
    private val request: PurchaseRequest,
    private val eventLog: EventLogger,
    private val maxAttempts: Int,
    private val orderRef: PendingPurchase,
    private val outcome: Ref.ObjectRef<String>,
    private val flags: Ref.BooleanRef,
    private val firstRecharge: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Confirmations run one at a time, so this coroutine may wait here while a newer request
        // replaces this one; that is why the active check comes first.
        session.confirmationMutex.withLock {
            if (!session.isActiveRequest(request)) {
                eventLog.log("confirmation", "skipped", "reason=session_changed_while_queued")
                return
            }
            // The catch block reads phase to tell a confirmation failure from a wallet refresh
            // failure, so it must be set before any attempt runs.
            session.phase = PurchasePhase.Confirming
            session.update()
            try {
                for (attemptIndex in 0 until maxAttempts) {
                    val attempt = attemptIndex + 1
                    eventLog.log(
                        "confirmation_attempt",
                        "start",
                        "attempt=$attempt maxAttempts=$maxAttempts"
                    )
                    val response = session.coordinator.awaitPurchase(session.owner, orderRef)
                    // awaitPurchase suspends, so the session may have moved on while this attempt
                    // waited.
                    if (!session.isActiveRequest(request)) {
                        outcome.element = "skipped"
                        eventLog.log(
                            "confirmation_attempt",
                            "skipped",
                            "attempt=$attempt reason=session_changed"
                        )
                        return
                    }
                    val status = response.getOrNull()?.data?.status
                    val order = response.getOrNull()?.data
                    // For example, a failed Result maps to failure, a PAID or COMPLETED status
                    // maps to success, and any other status, null included, maps to unknown and
                    // leads to a retry.
                    val attemptOutcome = when {
                        response.isFailure -> "failure"
                        status == "RECHARGE_ORDER_STATUS_FAILED" -> "failure"
                        status == "RECHARGE_ORDER_STATUS_PAID" ||
                            status == "RECHARGE_ORDER_STATUS_COMPLETED" -> "success"
                        else -> "unknown"
                    }
                    // This value is overwritten on every attempt, so after the last attempt fails
                    // it keeps that attempt's label; if maxAttempts is zero or less, no attempt
                    // runs and outcome keeps its earlier value.
                    outcome.element = attemptOutcome
                    val errorDetails = if (response.isFailure) {
                        " errorType=${response.exceptionOrNull()?.javaClass?.simpleName} diagnostics=repository"
                    } else {
                        ""
                    }
                    val details = "attempt=$attempt orderId=${order?.orderId}" +
                        " channelOrderId=${order?.channelOrderId}" +
                        " orderStatus=$status failCode=${order?.failCode}" +
                        " failMessage=${order?.failMessage}$errorDetails"
                    val purchaseToken = orderRef.purchaseToken
                    eventLog.log(
                        "confirmation_attempt",
                        attemptOutcome,
                        details,
                        tags = listOf(purchaseToken)
                    )
                    // Only a paid or completed order ends the loop; a FAILED status still goes on
                    // to the next attempt.
                    if (response.isSuccess &&
                        (status == "RECHARGE_ORDER_STATUS_PAID" || status == "RECHARGE_ORDER_STATUS_COMPLETED")
                    ) {
                        flags.element = true
                        // add returns false when the token is already present, so a repeated
                        // confirmation of the same token does not send feedback again.
                        val added = session.added.add(purchaseToken)
                        val matched = session.current?.id == orderRef.productId
                        session.pending.remove(purchaseToken)
                        // Only a Pending state is cleared; any other state is left as it is.
                        if (session.state == PurchaseState.Pending) {
                            session.state = null
                        }
                        // trySend does not suspend; when the channel refuses the event, the result
                        // is logged as failure.
                        if (firstRecharge && added && matched) {
                            eventLog.log(
                                "purchase_feedback",
                                if (session.feedbackEvents.trySend(request to PurchaseEffect.Success).isSuccess) "queued" else "failure",
                                "target=first_recharge effect=success"
                            )
                            session.onFirstRechargeConfirmed()
                        }
                        session.phase = PurchasePhase.RefreshingBalance
                        session.update()
                        eventLog.log(
                            "wallet_refresh",
                            "start",
                            "source=confirmed_purchase orderConfirmed=true"
                        )
                        try {
                            // getOrThrow passes a refresh failure to the Throwable catch below,
                            // where the RefreshingBalance phase routes the log to wallet_refresh.
                            session.coordinator.refreshWallet(orderRef).getOrThrow()
                            if (session.isActiveRequest(request)) {
                                // The balance counts as stale when no cached balance exists after
                                // the refresh.
                                session.balanceStale = PurchaseSession.cachedBalance() == null
                            }
                            val sessionCurrent = session.isActiveRequest(request)
                            val wallet = WalletStore.wallet.value
                            val walletStatus = if (wallet != null) WalletStatusCodes.codeOf(wallet.status) else null
                            eventLog.log(
                                "wallet_refresh",
                                "success",
                                "source=confirmed_purchase orderConfirmed=true sessionCurrent=$sessionCurrent walletStatus=$walletStatus"
                            )
                        } finally {
                            // Regular purchase feedback is given whether or not the wallet refresh succeeded
                            if (firstRecharge && added && !matched) {
                                // The finally block also runs when the refresh is cancelled or
                                // throws, so the isActive check keeps regular feedback from being
                                // sent from a cancelled coroutine.
                                if (session.isActiveRequest(request) && coroutineContext.isActive) {
                                    eventLog.log(
                                        "purchase_feedback",
                                        if (session.feedbackEvents.trySend(request to PurchaseEffect.Success).isSuccess) "queued" else "failure",
                                        "target=regular effect=success"
                                    )
                                    session.onRegularPurchaseConfirmed(request)
                                }
                            }
                        }
                        // Returning from inside withLock releases the mutex.
                        return
                    }
                    // The pause happens only between attempts: with maxAttempts of 3, it follows
                    // attempts 1 and 2, for at most 600 ms in total.
                    if (attemptIndex < maxAttempts - 1) {
                        eventLog.log(
                            "confirmation_attempt",
                            "retry",
                            "nextAttempt=${attemptIndex + 2} delayMs=300"
                        )
                        delay(300.milliseconds)
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation must be rethrown so cancellation still reaches this coroutine's
                // scope; the Throwable catch below would otherwise swallow it.
                if (!session.isActiveRequest(request)) {
                    eventLog.log("confirmation_attempt", "skipped", "reason=session_changed")
                }
                eventLog.log(
                    "confirmation",
                    "cancelled",
                    "orderConfirmed=${flags.element} phase=${session.phase}"
                )
                throw e
            } catch (e: Throwable) {
                // Other failures are logged and not rethrown
                val phase = session.phase
                // During the refresh the outcome already says success, so it is left unchanged.
                if (phase != PurchasePhase.RefreshingBalance) {
                    outcome.element = "exception"
                }
                val eventType = if (phase == PurchasePhase.RefreshingBalance) "wallet_refresh" else "confirmation"
                eventLog.log(
                    eventType,
                    "exception",
                    "orderConfirmed=${flags.element} phase=$phase errorType=${e.javaClass.simpleName} diagnostics=repository",
                    tags = listOf(orderRef.purchaseToken)
                )
                // A failed refresh leaves the balance marked stale, and for a first recharge the
                // session shows the RefreshFailed state.
                if (session.phase == PurchasePhase.RefreshingBalance && session.isActiveRequest(request)) {
                    session.balanceStale = true
                    if (firstRecharge) {
                        session.applyState(PurchaseState.RefreshFailed, false)
                    }
                }
            }
        }
    }
}
