/*
 * Coordinates Google Play purchases between purchase owners (the activity arguments) and the
 * coordinator's own key, tying each purchase token to an identity snapshot of session version plus
 * user id. onBillingResult forwards an update to the owner's channel or handles it itself.
 * processPurchase claims the token through tryClaim, answers the tracked SupplyBuyRequest and
 * passes paid purchases to scheduleVerification. Claims, registered attempts and in-flight work
 * are kept in plain maps keyed by token or by (token, identity), and these maps are shared by all
 * jobs on the main-thread scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.coroutines.coroutineContext

class GooglePurchaseCoordinator(
    val purchaseRepository: RemoteRechargeRepository,
    val billingClient: BillingGateway,
    /** 登录状态与用户身份事实来源，用于绑定购买归属。 */
    val sessionManager: SessionStateManager,
    /** 用于展示首充弹窗。 */
    val uiContext: AnalyticsDispatcher,
) {
    /**
     * SupervisorJob keeps one failing job from cancelling its siblings, and Main.immediate runs
     * launched work on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Fallback logger, used whenever no registered PaymentAttempt supplies its own logger.
     */
    val telemetry = EventLogger(10, null, "owner=GooglePurchaseCoordinator")

    /** 各购买归属方的 billing 结果通道。 */
    val stateFlow = LinkedHashMap<Any, Channel<PurchasesUpdate>>()

    /** 按 purchaseToken 记录归属 owner 与所属登录会话。 */
    val ownedPurchases = LinkedHashMap<String, PendingPurchase>()

    /** 进行中的购买处理任务，key 为 purchaseToken 与登录会话组成的 Pair。 */
    val inFlightRecharges = LinkedHashMap<Pair<String, UserSignupInfo>, Deferred<Result<Unit>>>()

    val lock = Mutex()

    /** 登录态处理任务表，key 为 purchaseToken 与当前登录会话组成的 Pair。 */
    val inFlightLogins = LinkedHashMap<Pair<String, UserSignupInfo>, Deferred<Result<Unit>>>()

    /** 协调器自身使用的购买归属键。 */
    val ownerKey = Any()

    /** 等待中或已付款待处理的交易，按支付令牌索引。 */
    val pendingPurchases = LinkedHashMap<String, PurchaseRecord>()

    /** 正在校验（未完成）的购买标识集合 */
    val activePairs = LinkedHashSet<Pair<String, UserSignupInfo>>()

    /** 已登记的支付记录，key 为归属方与商品 ID。 */
    val purchaseRecords = LinkedHashMap<Pair<Any, String>, PaymentOwnerRecord>()
    /**
     * Both activeOwner and activeSession are set together in beginSession. endSession clears only
     * activeSession, and beginSession refuses to start while activeSession is non-null.
     */
    var activeOwner: Any? = null
    var activeSession: RechargeRequest? = null
    /**
     * Set by the first successful update that onBillingResult handles itself. Until then
     * flushPending stores the product id and returns.
     */
    var purchasesLoaded = false
    var pendingRequest: SupplyBuyRequest? = null
    /**
     * These flags coalesce flush requests. A flushPending call made while a sync is running only
     * sets syncPending instead of launching a second SyncJob.
     */
    var syncInProgress = false
    var syncPending = false
    var lastSyncProductId: String? = null
    var lastSyncTime: Long = 0L

    /**
     * Registers the coordinator's own unlimited channel before anything collects it, so
     * onBillingResult(ownerKey, …) never falls through to direct handling. trySend on an UNLIMITED
     * channel fails only if the channel is closed. The channel is collected by
     * OwnerUpdateCollector, and three startup tasks with indices 0, 1 and 2 are launched around
     * it.
     */
    init {
        val channel = stateFlow.getOrPut(ownerKey) { Channel(Channel.UNLIMITED) }
        val updates = channel.receiveAsFlow()
        scope.launch(block = CoordinatorStartupTask(this, null, 0))
        scope.launch(block = OwnerUpdateCollector(updates, this, null, 3))
        scope.launch(block = CoordinatorStartupTask(this, null, 1))
        scope.launch(block = CoordinatorStartupTask(this, null, 2))
    }

    /**
     * Built fresh from sessionManager on every read. isActiveIdentity compares it with == against
     * snapshots stored earlier in requests, records and claims.
     */
    val currentIdentity: UserSignupInfo
        get() {
            val uid = sessionManager.currentUserId()
            val version = sessionManager.sessionVersion.value
            return UserSignupInfo(version, uid)
        }

    /**
     * 校验快照与实时登录版本一致，并拒绝空 UID。
     */
    fun isActiveIdentity(identity: UserSignupInfo): Boolean {
        // Three conditions must all hold: the uid is non-null, the snapshot equals the live
        // identity, and the login state is LoggedIn.
        return identity.uid != null && identity == currentIdentity &&
                sessionManager.loginState.value == LoginState.LoggedIn
    }

    /**
     * 按购买令牌查找未结束的支付记录。
     */
    fun findRecordByToken(purchase: PurchaseRecord): PaymentOwnerRecord? {
        // Matches on the hashed token key that getRecord stamps onto records, skips finished
        // attempts, and returns the first hit in insertion order.
        val hash = EventLogger.tokenKey(purchase.purchaseToken)
        return purchaseRecords.values.firstOrNull { !it.attempt.isFinished && it.tokenKey == hash }
    }

    /** 接收 billing 结果：归属方有通道时转交，否则由协调器自行处理。 */
    fun onBillingResult(activity: Any, result: PurchasesUpdate) {
        // Any owner with a registered channel receives the raw update, including failures. Without
        // a channel, only successful updates are processed here.
        val channel = stateFlow[activity]
        if (channel != null) {
            channel.trySend(result)
            return
        }
        if (result.isSuccess) {
            purchasesLoaded = true
            for (purchase in result.purchases) {
                // An unacknowledged claim has its owner cleared, so the following tryClaim by
                // ownerKey passes the "claimed by another online owner" check and takes it over.
                // Acknowledged claims keep their owner.
                var owned = ownedPurchases[purchase.purchaseToken]
                if (owned != null) {
                    if (owned.acknowledged) owned = null
                    if (owned != null) owned.owner = null
                }
                if (tryClaim(ownerKey, purchase, false)) {
                    processPurchase(purchase, false, false)
                }
            }
        }
    }

    /**
     * 按归属方与当前有效的购买令牌清理已拥有交易记录。
     */
    fun markOwned(owner: Any, valid: List<PurchaseRecord>) {
        // Collects the tokens still reported as valid. MarkOwnedLambda, given the owner and this
        // set, decides which ownedPurchases entries are removed.
        val active = valid.mapTo(
            LinkedHashSet(),
            PurchaseRecord::purchaseToken
        )
        ownedPurchases.entries.removeAll(MarkOwnedLambda(owner, this, active, 16))
    }

    /**
     * 当前会话尚未展示时标记为已展示，并在身份有效时弹出首充弹窗。
     */
    fun showPopup(session: RechargeRequest) {
        // Returns early for a stale or already-shown session. markShown runs before the identity
        // check, so a session whose login changed is still marked shown and never shows the popup
        // later.
        if (activeSession !== session || session.isShown) return
        session.markShown()
        if (!isActiveIdentity(session.identity)) return
        // An exception thrown by the UI call is caught and logged as a popup_view failure, so it
        // does not propagate to the caller.
        runCatching {
            val popupType = PopupType.FIRST_RECHARGE
            uiContext.showRechargePopup(session.source)
        }.onFailure {
            telemetry.logEvent(
                "popup_view", "failure",
                throwable = it
            )
        }
    }

    /**
     * 支付页不再活跃时结束会话，并以失败结果回执调用方。
     */
    fun cancelPaymentPage(request: SupplyBuyRequest) {
        // Once the request's session has been shown, the page no longer ends the session or fails
        // the result.
        if (request.rechargeRequest.isShown) return
        request.timeoutJob?.cancel()
        endSession(request.rechargeRequest)
        request.result.complete(failure("The payment page is no longer active"))
    }

    /**
     * 在没有活跃会话、身份有效且没有未确认交易时开启新的充值会话。
     */
    fun beginSession(
        activity: Any,
        productId: String,
        source: String?
    ): RechargeRequest? {
        // Returns null if a session is already active, if the identity is inactive, or if the
        // current uid still has any unacknowledged claim. For example, an unacknowledged purchase
        // for uid 42 blocks every new session for uid 42.
        if (activeSession != null) return null
        val identity = currentIdentity
        if (!isActiveIdentity(identity)) return null
        if (ownedPurchases.values.any { !it.acknowledged && it.accountId == identity.uid }) return null
        return RechargeRequest(
            activity,
            productId,
            identity,
            source
        ).also {
            activeSession = it
            activeOwner = activity
        }
    }

    /**
     * 注册PaymentAttempt
     */
    fun registerFlow(activity: Any, productId: String, attempt: PaymentAttempt) {
        val records = purchaseRecords
        // StaleRecordFilter prunes old records first. The map key (activity, productId) then means
        // a second registration for the same page and product replaces the earlier attempt.
        records.entries.removeAll(StaleRecordFilter(3))
        records[activity to productId] =
            PaymentOwnerRecord(activity, productId, currentIdentity, attempt)
    }

    /**
     * 尝试把购买认领到指定归属方；被其他仍在线的归属方占用时返回 false。
     */
    fun tryClaim(owner: Any, purchase: PurchaseRecord, allowReclaim: Boolean): Boolean {
        // Blank-token and UNSPECIFIED purchases are reported as claimable without being stored,
        // which leaves processPurchase to reject them.
        if (purchase.purchaseToken.isBlank() || purchase.purchaseState == PurchaseState.UNSPECIFIED) {
            return true
        }
        val session = activeSession
        // While a session for the same product is active, only the session's owner may claim.
        if (session != null && session.productId == purchase.productId && session.owner !== owner) {
            return false
        }
        // Purchases of another account are not recorded here. processPurchase and awaitPurchase
        // reject them through their own uid checks.
        if (purchase.accountId != currentIdentity.uid) {
            return true
        }
        val existing = ownedPurchases[purchase.purchaseToken]
        if (existing != null && existing.owner !== owner && existing.identity == currentIdentity) {
            val previousOwner = existing.owner
            // A claim held under the same identity by another owner that still has a channel
            // blocks this claim. The exception is when reclaiming is allowed and the claim is
            // already acknowledged. A null previous owner, as cleared in onBillingResult, never
            // blocks.
            if (previousOwner != null && previousOwner in stateFlow && (!allowReclaim || !existing.acknowledged)) {
                return false // 已经被其他在线归属方认领
            }
        }
        // Called for its side effect: it stamps the token key onto the matching record so
        // findRecordByToken can find it later.
        getRecord(owner, purchase)
        if (existing == null) {
            ownedPurchases[purchase.purchaseToken] = PendingPurchase(owner, purchase, currentIdentity)
            return true
        }
        // An existing claim is updated in place, so its acknowledged and retry flags survive the
        // owner change.
        existing.owner = owner
        existing.identity = currentIdentity
        existing.purchase = purchase
        return true
    }

    /**
     * 查找购买对应的支付记录，并同步其令牌键。
     */
    fun getRecord(owner: Any, purchase: PurchaseRecord): PaymentOwnerRecord? {
        val localRecord = purchaseRecords[owner to purchase.productId]
        // A record registered under this owner and product is preferred while its attempt is
        // unfinished. Otherwise the record is found by its already-stamped token key.
        if (localRecord != null && !localRecord.attempt.isFinished) {
            localRecord.tokenKey = EventLogger.tokenKey(purchase.purchaseToken)
            return localRecord
        }
        return findRecordByToken(purchase)
    }

    /**
     * 在确认尚未或需要重新确认后，异步启动校验任务，同一令牌与会话只启动一次。
     */
    fun scheduleVerification(
        purchase: PurchaseRecord,
        identity: UserSignupInfo,
        forceReacknowledge: Boolean
    ) {
        val dedupKey = purchase.purchaseToken to identity

        // 非强制补确认时，已确认且无需重试的交易直接跳过
        if (!forceReacknowledge) {
            val ownedPurchase = ownedPurchases[purchase.purchaseToken]
            if (ownedPurchase != null && ownedPurchase.acknowledged) {
                val existing = ownedPurchases[purchase.purchaseToken]
                if (existing == null || !existing.retryPending) {
                    return
                }
            }
        }

        // 异步启动校验任务。
        if (activePairs.add(dedupKey)) {
            val localRecord = findRecordByToken(purchase)
            val logger = localRecord?.attempt?.logger ?: telemetry
            val block = VerificationJob(this, purchase, forceReacknowledge, dedupKey, localRecord, identity, null)
            // The EventLogger is passed as a coroutine context element. The job logs to the
            // attempt's logger when one exists and to telemetry otherwise.
            scope.launch(logger, block = block)
        }
    }

    /**
     * 处理一条购买更新并回执当前支付请求。
     */
    fun processPurchase(
        purchase: PurchaseRecord,
        trackedByActiveSession: Boolean,
        supplementalOnly: Boolean
    ) {
        val record = findRecordByToken(purchase)
        val trackedRequest = pendingRequest
        // Only a request tracked by the active flow, for the same product and not yet completed,
        // is answered. Every other request is left untouched.
        val pendingRequest = trackedRequest?.takeUnless {
            !trackedByActiveSession ||
                    trackedRequest.productId != purchase.productId ||
                    trackedRequest.result.isCompleted
        }
        if (pendingRequest != null && !isActiveIdentity(pendingRequest.identity)) {
            pendingRequest.result.complete(failure("The login session changed"))
        }
        val identity = currentIdentity
        // An inactive login, or a purchase from another uid, fails the request and reports
        // session_or_account_mismatch. Nothing is claimed in that case.
        if (!isActiveIdentity(identity) || purchase.accountId != identity.uid) {
            if (pendingRequest != null) {
                pendingRequest.result.complete(failure("The Google Play purchase belongs to another account"))
            }
            record?.attempt?.let { attempt ->
                attempt.logger.logEvent(
                    "coordinator.purchase_handle", "failure",
                    "reason=session_or_account_mismatch"
                )
            }
            reportFailure(record, "failure", "session_or_account_mismatch", "purchase_handle")
            return
        }
        if (purchase.purchaseToken.isBlank()) {
            if (pendingRequest != null) {
                pendingRequest.result.complete(failure("The payment credential is unavailable"))
            }
            record?.attempt?.let { attempt ->
                attempt.logger.logEvent(
                    "coordinator.purchase_handle", "failure",
                    "reason=credential_missing"
                )
            }
            reportFailure(record, "failure", "credential_missing", "purchase_handle")
            return
        }

        // Reclaiming an acknowledged purchase from another online owner is allowed only for
        // supplemental handling or a tracked request.
        val requestIsAllowedToClaim = supplementalOnly || pendingRequest != null
        if (!tryClaim(ownerKey, purchase, requestIsAllowedToClaim)) {
            return
        }

        when (purchase.purchaseState) {
            PurchaseState.PENDING -> {
                record?.attempt?.let { attempt ->
                    attempt.logger.logEvent(
                        "coordinator.purchase_handle", "pending",
                        "reason=awaiting_payment"
                    )
                }
                // A pending payment is remembered by token, and the request fails with the pending
                // message instead of waiting.
                pendingPurchases[purchase.purchaseToken] = purchase
                if (pendingRequest != null) {
                    pendingRequest.result.complete(
                        failure("The payment is pending. Please wait for Google Play to complete it")
                    )
                }
            }
            PurchaseState.PURCHASED -> {
                val existing = ownedPurchases[purchase.purchaseToken]
                // For a new or unacknowledged purchase, the request reports success before
                // verification finishes, and verification runs without forcing reacknowledgement.
                if (existing == null || !existing.acknowledged) {
                    pendingPurchases[purchase.purchaseToken] = purchase
                    if (pendingRequest != null) {
                        pendingRequest.result.complete(PurchaseOutcome("success"))
                    }
                    scheduleVerification(purchase, identity, forceReacknowledge = false)
                    return
                }
                if (pendingRequest != null) {
                    pendingRequest.result.complete(failure("This Google Play purchase is already owned"))
                }
                // An already-acknowledged purchase is re-verified with force only when a request
                // or supplemental handling asked for it. Otherwise it is re-verified only while
                // retryPending is set.
                if (pendingRequest != null || supplementalOnly) {
                    scheduleVerification(purchase, identity, forceReacknowledge = true)
                    return
                }
                val state = ownedPurchases[purchase.purchaseToken]
                if (state != null && state.retryPending) {
                    scheduleVerification(purchase, identity, forceReacknowledge = false)
                    return
                }
            }
            PurchaseState.UNSPECIFIED -> {
                if (pendingRequest != null) {
                    pendingRequest.result.complete(failure("The payment status is unavailable"))
                }
                record?.attempt?.let { attempt ->
                    attempt.logger.logEvent(
                        "coordinator.purchase_handle", "failure",
                        "reason=invalid_purchase_state"
                    )
                }
                reportFailure(record, "failure", "invalid_purchase_state", "purchase_handle")
            }
        }
    }

    /**
     * 记录已脱离或归属方已不在线时，把失败结果交给支付流程。
     */
    fun reportFailure(record: PaymentOwnerRecord?, phase: String, reason: String, step: String) {
        // Reports only when no owner is listening, meaning the record is detached or its owner has
        // no channel. In every other case nothing is reported here.
        if (record != null && (record.isDetached || !stateFlow.containsKey(record.owner))) {
            record.attempt.reportOutcome(phase, reason, step)
        }
    }

    /**
     * 同步本地待处理交易；已有同步在进行时只标记需要再次同步。
     */
    fun flushPending(productId: String?) {
        // The product id is kept even when the method then returns without syncing.
        if (productId != null) {
            lastSyncProductId = productId
        }
        if (!purchasesLoaded) return
        val session = activeSession
        // A coordinator-owned session that has not been shown yet holds the sync back.
        if (session != null && session.owner === ownerKey && !session.isShown) return
        if (syncInProgress) {
            syncPending = true
            return
        }
        val identity = currentIdentity
        if (isActiveIdentity(identity)) {
            syncInProgress = true
            val since = lastSyncTime
            // The sync logs to the first detached, unfinished attempt's logger, falling back to
            // telemetry. It starts from lastSyncTime.
            val record = purchaseRecords.values.firstOrNull { it.isDetached && !it.attempt.isFinished }
            val logger = record?.attempt?.logger
            val eventLogger = logger ?: telemetry
            val block = SyncJob(this, identity, since, null, 4)
            scope.launch(eventLogger, block = block)
        }
    }

    /**
     * 等待购买处理结果，同一令牌与会话共用一个进行中的任务。
     */
    suspend fun awaitPurchase(
        activity: Any,
        purchase: PurchaseRecord,
    ): Result<Unit> {
        val identity = currentIdentity
        // Fails before any shared work when the login is inactive, the uid differs, or another
        // online owner holds the claim.
        if (!isActiveIdentity(identity) || purchase.accountId != identity.uid || !tryClaim(activity, purchase, false)) {
            return Result.failure(IllegalStateException("The purchase belongs to another session"))
        }
        val requestKey = purchase.purchaseToken to identity
        val inFlight = inFlightRecharges
        // Concurrent callers for the same token and identity await the same Deferred instead of
        // starting a second task.
        inFlight[requestKey]?.let { return it.await() }
        val localRecord = findRecordByToken(purchase)
        val pendingRecord = ownedPurchases[purchase.purchaseToken]
        val acknowledged = pendingRecord != null && pendingRecord.acknowledged && !pendingRecord.retryPending
        // The logger is taken from the caller's coroutine context first, then from the attempt,
        // then from telemetry.
        val eventLogger = coroutineContext[EventLogger] ?: localRecord?.attempt?.logger ?: telemetry
        val block = RechargeClaimTask(purchase, this, localRecord, acknowledged, requestKey, identity, activity, null)
        val deferred = scope.async(eventLogger, block = block)
        // The Deferred is stored before the cleanup is attached. If the task has already
        // completed, invokeOnCompletion runs InFlightCleanup at once.
        inFlight[requestKey] = deferred
        deferred.invokeOnCompletion(InFlightCleanup(this, requestKey, deferred, 0))
        return deferred.await()
    }

    /**
     * 停止Session
     */
    fun endSession(session: RechargeRequest) {
        // Ignores stale or shown sessions and leaves activeOwner unchanged.
        if (activeSession !== session || session.isShown) return
        activeSession = null
    }

    /**
     * 等待登录态处理结果，同一令牌与会话共用一个进行中的任务。
     */
    suspend fun awaitLogin(
        purchase: PurchaseRecord
    ): Result<Unit> {
        val newIdentity = currentIdentity
        // Unlike awaitPurchase, no ownership claim is made here. Only the login and uid are
        // checked.
        if (!isActiveIdentity(newIdentity) || purchase.accountId != newIdentity.uid) {
            return Result.failure(IllegalStateException("The login session changed"))
        }
        val key = purchase.purchaseToken to newIdentity
        val inFlight = inFlightLogins
        inFlight[key]?.let { return it.await() }
        val record = findRecordByToken(purchase)
        val eventLogger = coroutineContext[EventLogger] ?: record?.attempt?.logger ?: telemetry
        val f = LoginFlow(
            this,
            newIdentity,
            purchase,
            record,
            key,
            null
        )
        val newAsync = scope.async(eventLogger, block = f)
        inFlight[key] = newAsync
        // Index 1 targets inFlightLogins, whereas awaitPurchase passes 0 for inFlightRecharges.
        newAsync.invokeOnCompletion(InFlightCleanup(this, key, newAsync, 1))
        return newAsync.await()
    }

    /**
     * 判断支付记录是否仍有待处理的购买。
     */
    fun hasPendingRecord(owner: Any, attempt: PaymentAttempt): Boolean {
        // Finds the record by identity of both owner and attempt, not by equality.
        val currentRecord = purchaseRecords.values.firstOrNull {
            it.owner === owner && it.attempt === attempt
        }
        // Checks run in order: no record, a finished attempt or an inactive identity gives false;
        // a detached record gives true; a shown session for the same owner and product gives true.
        // Otherwise the answer comes from ownedPurchases.
        if (currentRecord == null || attempt.isFinished || !isActiveIdentity(currentRecord.identity)) {
            return false
        }
        if (currentRecord.isDetached) {
            return true
        }
        activeSession?.let { session ->
            if (
                session.owner === owner &&
                session.productId == currentRecord.productId &&
                session.isShown
            ) {
                return true
            }
        }
        // True when a matching claim is unacknowledged or retrying, or has a purchase or login
        // task in flight for the record's identity.
        return ownedPurchases.any { (token, pending) ->
            pending.owner === owner &&
                    pending.productId == currentRecord.productId &&
                    pending.accountId == currentRecord.identity.uid &&
                    (
                        !pending.acknowledged ||
                                pending.retryPending ||
                                (token to currentRecord.identity) in inFlightRecharges ||
                                (token to currentRecord.identity) in inFlightLogins
                        )
        }
    }

    /**
     * 处理 billing 购买更新；失败时回执当前支付请求，已拥有时触发同步。
     */
    fun handlePurchaseChange(update: PurchasesUpdate) {
        val session = pendingRequest
        // Successful updates are handled as tracked purchases. Failed updates only answer an
        // uncompleted pending request.
        if (update.isSuccess) {
            for (purchase in update.purchases) {
                processPurchase(purchase, trackedByActiveSession = true, supplementalOnly = false)
            }
        } else if (session != null && !session.result.isCompleted) {
            session.result.complete(
                when {
                    !isActiveIdentity(session.identity) ->
                        failure("The login session changed")
                    update.isUserCancelled ->
                        PurchaseOutcome("cancelled")
                    else ->
                        failure("Google Play payment failed")
                }
            )
            // Response code 7 also triggers flushPending for the request's product.
            if (update.responseCode == 7) {
                flushPending(session.productId)
            }
        }
    }

    companion object {
        @JvmField
        val paidOrCompletedStatuses: Set<String> = setOf(
            "RECHARGE_ORDER_STATUS_PAID",
            "RECHARGE_ORDER_STATUS_COMPLETED"
        )

        @JvmStatic
        fun failure(message: String): PurchaseOutcome = PurchaseOutcome("failed", message)
    }
}
