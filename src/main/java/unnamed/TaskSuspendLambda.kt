package unnamed

import kotlinx.coroutines.flow.combine

/**
 * Collects the login state and the user id together; for a logged-in user it connects and
 * handles each current purchase.
 */
suspend fun GooglePurchaseCoordinator.watchSession() {
    // Emits once both flows have produced a value, then again whenever either changes.
    combine(
        sessionManager.loginStateFlow,
        sessionManager.userIdFlow
    ) { loggedIn, userId ->
        loggedIn to userId
    }.collect { (loggedIn, userId) ->
        if (loggedIn && userId != 0L) {
            // The inner collect suspends this collector until currentPurchases completes; login or
            // user id changes are not processed meanwhile.
            attemptConnect()
            (billingClient as AppServices).currentPurchases
                .collect { (_, purchases) ->
                    purchases.forEach { purchase ->
                        maybeHandlePurchase(purchase, userId)
                    }
                }
        }
    }
}

/** Collects the connection states and resumes waiting purchases when the billing client is ready. */
suspend fun GooglePurchaseCoordinator.awaitConnection(){
    (billingClient as AppServices).connectionStates
        .collect { state ->
            if (state is BillingConnectionState.Ready) {
                // Runs on every Ready state, including after reconnects.
                resumePendingPurchases()
            }
        }
}

/** Collects [AppServices.requestFlow] emissions, handling each new result. */
suspend fun GooglePurchaseCoordinator.awaitPurchaseUpdates(){
    var lastResult: Any? = null
    (billingClient as AppServices).requestFlow
        .collect { result ->
            if (result != lastResult) {
                // Consecutive equal results are handled once; the first non-null result is always
                // handled.
                lastResult = result
                maybeHandlePurchase(result)
            }
        }
}
