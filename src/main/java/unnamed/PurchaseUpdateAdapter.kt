/*
 * Adapts three callback targets to a FlowCollector. Kind 0 handles a purchase update inline on a
 * GooglePurchaseCoordinator, kind 1 forwards it to the coordinator's handleWebUpdate, and any
 * other kind forwards an ImSdkMessageUpdate to ImSdkClient.handleMessageUpdate. functionDelegate
 * describes the wrapped method as a reference object, and equals and hashCode rely on it, so
 * adapters compare by target and method rather than by instance. The kind-0 path reads and writes
 * coordinator state: it bumps callbackCount, consumes pendingRequest, looks up sessions and adds
 * to trackedPurchases. It reports each outcome through dispatchUpdate and finishSession.
 */
package unnamed

class PurchaseUpdateAdapter(
    val target: Any,
    val kind: Int
) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * Builds a new reference on every access. Kinds 0 and 1 name coordinator methods, and the rest
     * name the suspending ImSdkClient method.
     */
    override val functionDelegate: Function<*>
        get() = when (kind) {
            0 -> AdaptedReference(
                2, 4,
                GooglePurchaseCoordinator::class.java,
                target as GooglePurchaseCoordinator,
                "routeUpdate",
                "routeUpdate(Lcom/lorvodor/pay/PlayPurchaseUpdate;)V"
            )
            1 -> AdaptedReference(
                2, 4,
                GooglePurchaseCoordinator::class.java,
                target as GooglePurchaseCoordinator,
                "handleWebUpdate",
                "handleWebUpdate(Lcom/lorvodor/pay/PlayPurchaseUpdate;)V"
            )
            else -> ReflectedMethodReference(
                2,
                ImSdkClient::class.java,
                target as ImSdkClient,
                "handleMessageUpdate",
                "handleMessageUpdate(Lcom/lorvodor/core/im/ImSdkMessageUpdate;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            )
        }

    /**
     * An adapter can equal any FlowCollector that is also a FunctionAdapter. The result is
     * whatever the two delegates' equals decides, and this is the same for every kind.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> if (other is FlowCollector<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            1 -> if (other is FlowCollector<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
            else -> if (other is FlowCollector<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> functionDelegate.hashCode()
            1 -> functionDelegate.hashCode()
            else -> functionDelegate.hashCode()
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val update = value as PlayPurchaseUpdate
                val coordinator = target as GooglePurchaseCoordinator
                val tracked = coordinator.trackedPurchases
                // Counted on every kind-0 emit, before success or failure is known.
                coordinator.callbackCount += 1L
                val request = coordinator.pendingRequest
                // A failed update is acted on only when a request is pending; with no request,
                // nothing else happens.
                if (!update.isSuccess) {
                    if (request != null) {
                        // Sessions are keyed by the (ownerKey, productId) pair of the pending
                        // request. A missing session skips the trace calls, but finishSession
                        // still receives the session, null or not.
                        val session = coordinator.sessions[request.ownerKey to request.productId]
                        if (session != null) {
                            val trace = session.trace
                            if (trace != null) {
                                // The id list is the request account id when it is non-null,
                                // followed by each purchase's token and account id, with nulls
                                // dropped. For example, one purchase with token T and no account
                                // id gives [request account id, T].
                                trace.reportFailure(
                                    update.responseCode,
                                    "google_play_callback",
                                    update.debugMessage,
                                    listOfNotNull(request.account.id) +
                                        update.purchases.flatMap { listOfNotNull(it.purchaseToken, it.accountId) }
                                )
                            }
                        }
                        if (session != null) {
                            val trace = session.trace
                            if (trace != null) {
                                trace.logger.record(
                                    "coordinator.purchase_callback",
                                    if (update.isCancelled) "cancelled" else "failure",
                                    "responseCode=" + update.responseCode + " purchaseCount=" + update.purchases.size
                                )
                            }
                        }
                        // Cleared before the popup report and dispatch, so the next callback
                        // starts with no pending request.
                        coordinator.pendingRequest = null
                        if (update.isCancelled && request.fromPopup && coordinator.isFirstRecharge(request.account)) {
                            // A failure in the close report is caught and logged, so the dispatch
                            // and finishSession below still run.
                            val error = runCatching {
                                reportFirstRechargeClose(coordinator.popupTracker, request.popupId)
                            }.exceptionOrNull()
                            if (error != null) {
                                coordinator.logger.record("popup_click", "failure", error = error)
                            }
                        }
                        coordinator.dispatchUpdate(request.ownerKey, update)
                        coordinator.finishSession(
                            session,
                            if (update.isCancelled) "cancelled" else "failure",
                            "google_callback",
                            "google_play_callback"
                        )
                    }
                } else {
                    // Each purchase in a successful update is routed on its own and dispatched as
                    // a single-purchase update.
                    for (purchase in update.purchases) {
                        val trackedPurchase = tracked[purchase.purchaseToken]
                        // A purchase is skipped only when all of these hold: a request is pending,
                        // the token is already tracked, the tracked account equals the purchase's
                        // account, and that account differs from the request's. For example, a
                        // purchase tracked under account X, bought by X, while Y's request is
                        // pending, is skipped.
                        if (request == null || trackedPurchase == null || purchase.accountId != trackedPurchase.accountId
                            || trackedPurchase.accountId == request.account.id) {
                            val matched = if (request != null && request.productId == purchase.productId) request else null
                            // The owner falls back from the matching request, to the tracked
                            // record, to the coordinator's active owner; if all three are null,
                            // the purchase is skipped.
                            val owner = matched?.ownerKey ?: trackedPurchase?.owner ?: coordinator.activeOwner ?: continue
                            val session = coordinator.sessionFor(owner, purchase)
                            if (session != null) {
                                val trace = session.trace
                                if (trace != null) {
                                    trace.logger.record(
                                        "coordinator.purchase_callback",
                                        if (purchase.state == PurchaseState.PENDING) "pending" else "received",
                                        "responseCode=" + update.responseCode + " productId=" + purchase.productId +
                                            " tokenHash=" + DiagnosticsLogger.hash(purchase.purchaseToken) +
                                            " state=" + purchase.state + " quantity=" + purchase.quantity +
                                            " accountHash=" + DiagnosticsLogger.hash(purchase.accountId)
                                    )
                                }
                            }
                            // Only a purchase whose product matches the pending request consumes
                            // it; unrelated purchases leave the request in place.
                            if (matched != null) {
                                coordinator.pendingRequest = null
                            }
                            // !== compares owner identity. A matched purchase already tracked as
                            // active for a different owner object goes to the requester as a
                            // failed update and closes the session as a failure, instead of being
                            // delivered.
                            if (matched != null && trackedPurchase != null && trackedPurchase.isActive && trackedPurchase.owner !== owner) {
                                if (session != null) {
                                    val trace = session.trace
                                    if (trace != null) {
                                        trace.markAlreadyOwned()
                                    }
                                }
                                coordinator.dispatchUpdate(owner, PlayPurchaseUpdate(7))
                                coordinator.finishSession(session, "failure", "already_owned_callback", "google_play_callback")
                            } else {
                                // A new token is tracked only when it is non-blank, its state is
                                // not UNSPECIFIED and it was bought by the current account.
                                // Existing entries are never overwritten.
                                if (trackedPurchase == null && !purchase.purchaseToken.isBlank()
                                    && purchase.state != PurchaseState.UNSPECIFIED
                                    && purchase.accountId == coordinator.currentAccount().id) {
                                    tracked[purchase.purchaseToken] = TrackedPurchase(owner, purchase, coordinator.currentAccount())
                                }
                                coordinator.dispatchUpdate(owner, PlayPurchaseUpdate(update.responseCode, listOf(purchase)))
                            }
                        }
                    }
                }
            }
            // Kinds other than 0 cast the value to the type their target method takes and pass it
            // on unchanged.
            1 -> {
                (target as GooglePurchaseCoordinator).handleWebUpdate(value as PlayPurchaseUpdate)
            }
            else -> {
                (target as ImSdkClient).handleMessageUpdate(value as ImSdkMessageUpdate)
            }
        }
    }
}
