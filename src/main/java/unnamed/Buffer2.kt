/*
 * A view model for a recharge page that loads a product catalog and wallet, starts Google Play
 * purchases, takes billing updates and confirms purchased tokens. It publishes the result as one
 * page UI state and one first-recharge state. onPurchaseClick leads to launchPurchase, and billing
 * callbacks from onPurchasesUpdated go to handlePurchase, which parks PENDING tokens in
 * pendingPurchases or stores PURCHASED ones in unresolvedPurchases and calls confirmPurchase.
 * activeLaunch, those maps, confirmationJobs, recoveryRunning and blockingError are the shared
 * state read by updateUiState, which most mutating methods call afterwards. Tokens are claimed
 * from GooglePurchaseCoordinator under paymentOwner, and onCleared hands unconfirmed ones back to
 * the coordinator's fallback owner.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * momentRepository is not kept as a property and is read only to build configEnabled; a null
 * serverClient makes startPaymentTracker return null, so every tracker argument below may be null.
 */
class Buffer2(
    val rechargeRepository: RemoteRechargeRepository,
    val collectionHelper: CollectionRequestHelper,
    val sessionManager: SessionStateManager,
    momentRepository: MomentRepository,
    val purchaseCoordinator: GooglePurchaseCoordinator,
    val serverClient: ServerClient?,
) : BaseViewModel() {

    /**
     * Each Job handle lets its entry point see whether an earlier run is still active and skip a
     * second one; restartSessionSync instead cancels sessionSyncJob before relaunching.
     */
    var catalogJob: Job? = null
    var sessionSyncJob: Job? = null
    var walletRefreshJob: Job? = null
    var recoveryJob: Job? = null
    var launchJob: Job? = null
    var firstRechargePriceJob: Job? = null
    var entryFlag = false
    /**
     * Set by openCatalog; it gates restartSessionSync and on its own makes hasActiveRecharge true.
     */
    var pageActive = false
    var catalogTag: String? = null
    var firstRechargeData: RechargeOffer? = null
    var firstRechargePriceLoading = false
    var firstRechargePriceError: ErrorState? = null
    /**
     * While non-null, updateUiState republishes firstRechargeState on every call, and the product
     * id decides whether a launch is logged as first_recharge; closeFirstRecharge sets it to null.
     */
    var firstRechargeUi: FirstRechargeOfferUiModel? = null
    var selectedProduct: RechargeProductUiModel? = null
    /**
     * At most one launch is tracked: launchPurchase refuses to start while this is set, and it is
     * cleared by a matching callback in handlePurchase or by any failed update in
     * onPurchasesUpdated.
     */
    var activeLaunch: ActiveLaunch? = null
    var purchaseUpdateCount: Long = 0L
    var catalogError: ErrorState? = null
    var catalogLoaded = false
    var catalogRefreshFlag = false
    /**
     * While set, ShowReadyState.canPurchase and the first-recharge purchasable flag are false; a
     * user cancellation in onPurchasesUpdated clears it.
     */
    var blockingError: ErrorState? = null
    var recoveryRunning = false
    /**
     * Written before the already-running check in recoverPurchases, so a request made during a
     * recovery still leaves its product id here.
     */
    var reconfirmProductId: String? = null

    /**
     * Eagerly starts collection at once, and the initial value is read straight from
     * configState.value so collectors see a value before the first emission.
     */
    val configEnabled: StateFlow<Boolean> = momentRepository.configState
        .map { it.enabled }
        .stateIn(viewModelScope, SharingStarted.Eagerly, momentRepository.configState.value.enabled)

    // Identity under which this page claims purchases from the coordinator.
    val paymentOwner = Any()
    /**
     * getOrPut registers an unlimited channel for this owner in the coordinator, so sends never
     * suspend; onCleared removes and closes that channel, which ends this flow.
     */
    val purchaseEvents = purchaseCoordinator.ownerChannels
        .getOrPut(paymentOwner) { Channel(Channel.UNLIMITED) }
        .receiveAsFlow()
    /**
     * Keyed by each tracker's analytics traceId; finished trackers are pruned when a new one
     * starts and removed one by one in finishTracker.
     */
    val trackers = ConcurrentHashMap<String, PaymentTracker>()
    val analytics = Analytics(context = "owner=RechargeViewModel")

    // Per-purchase analytics, keyed by token hash.
    val tokenAnalytics: LinkedHashMap<String, Analytics> = LinkedHashMap<String, Analytics>()
    /**
     * The same popup state that updateUiState publishes when no session is current or the catalog
     * is not loaded.
     */
    val mutableUiState = MutableStateFlow<RechargeUiState>(ShowPopupState2(null))
    val uiState: StateFlow<RechargeUiState> = mutableUiState.asStateFlow()
    val mutableFirstRechargeState = MutableStateFlow<FirstRechargeState>(EmptyState2)
    val firstRechargeState: StateFlow<FirstRechargeState> = mutableFirstRechargeState.asStateFlow()
    /**
     * Each effect is paired with the session current when it was sent; with BUFFERED capacity
     * trySend can fail once the buffer is full, which showError logs.
     */
    val effectChannel = Channel<Pair<SessionKey, RechargeEffect>>(Channel.BUFFERED)
    val effects = SwitchingFlowCollector(10, effectChannel.receiveAsFlow(), this)
    var products: List<RechargeProductUiModel> = emptyList()
    /**
     * Shown as the stage of ShowDeactivate while any confirmation job exists.
     */
    var confirmationStage: TransactionStage = TransactionStage.Confirming
    /**
     * Keyed by purchase token; insertion order makes keys.firstOrNull() in updateUiState the
     * oldest running confirmation, and any entry blocks retries and purchasing.
     */
    val confirmationJobs: LinkedHashMap<String, Job> = LinkedHashMap()
    val purchaseLock = PurchaseLock()
    val pendingPurchases: LinkedHashMap<String, Purchase2> = LinkedHashMap<String, Purchase2>()
    val unresolvedPurchases: LinkedHashMap<String, Purchase2> = LinkedHashMap<String, Purchase2>()
    /**
     * Tokens in this set are skipped by the main path of handlePurchase; entries are also copied
     * in from coordinator records confirmed by another owner.
     */
    val confirmedTokens: LinkedHashSet<String> = LinkedHashSet<String>()
    /**
     * Initialised from the session at construction and used for analytics context and logEntry
     * rather than for session checks.
     */
    var entrySession: SessionKey = currentSession()

    /**
     * Starts four coroutines from CatalogSyncLambda that differ only in the trailing index 0 to 3.
     */
    init {
        viewModelScope.launch(block = CatalogSyncLambda(this, null, 0))
        viewModelScope.launch(block = CatalogSyncLambda(this, null, 1))
        viewModelScope.launch(block = CatalogSyncLambda(this, null, 2))
        viewModelScope.launch(block = CatalogSyncLambda(this, null, 3))
    }

    /**
     * Yields text only when the balance status is 1; otherwise null, which updateUiState shows as
     * "--" in ShowDeactivate.
     */
    fun currentBalanceText(): String? =
        VersionedStateStore.balanceState.value?.takeIf { it.status == 1 }?.displayText

    /**
     * Entry point for every purchase delivered by a billing callback (fromCallback) or by
     * recovery; retryConfirmation marks the single-attempt retry path. It returns early when the
     * coordinator refuses the claim, when the token is already confirmed, on a stale session or
     * account mismatch, or on an invalid token.
     */
    fun handlePurchase(purchase: Purchase2, fromCallback: Boolean = false, retryConfirmation: Boolean = false) {
        val trace = analyticsFor(purchase)
        val token = purchase.purchaseToken
        val accountId = purchase.accountId
        val productId = purchase.productId
        val traceId = trace.traceId
        val state = purchase.state
        val source = if (fromCallback) "callback" else "recovery"
        trace.log(
            "purchase_handle",
            "received",
            "state=$state quantity=${purchase.quantity} source=$source retryConfirmation=$retryConfirmation launchTraceId=${activeLaunch?.analytics?.traceId}",
        )
        val launchForProduct = activeLaunch
        // Example: a callback for p1 while activeLaunch is for p1 gives force true, while the same
        // purchase delivered by recovery gives false unless it is a retry.
        val force = retryConfirmation ||
            (fromCallback && launchForProduct != null && launchForProduct.productId == productId)
        if (!purchaseCoordinator.claim(paymentOwner, purchase, force)) {
            trace.log("purchase_handle", "skipped", "reason=another_payment_owner")
            return
        }
        val record = purchaseCoordinator.records[token]
        // A confirmation recorded by a different owner for the same account is adopted locally, so
        // this page does not confirm the token again.
        if (record != null && record.confirmed && record.confirmedBy !== paymentOwner && record.purchase.accountId == accountId) {
            confirmedTokens.add(token)
        }
        if (confirmedTokens.contains(token)) {
            trace.log("purchase_handle", "skipped", "reason=already_confirmed")
            val launch = activeLaunch
            // The callback belongs to this page's own launch, for the same account, in a
            // still-current session; only then is the launch cleared and the in-progress message
            // shown.
            val launchMatches = fromCallback && launch != null && launch.productId == productId &&
                isSessionCurrent(launch.session) && accountId == launch.session.accountId()
            if (launchMatches) {
                activeLaunch = null
                showError(PurchaseInProgressError, false)
            }
            val session = currentSession()
            // Even for a confirmed token, a PURCHASED purchase from a matching launch or a retry
            // is stored as unresolved and confirmed with one attempt, but only when no other
            // confirmation is running.
            if ((launchMatches || retryConfirmation) && state == PurchaseState.PURCHASED &&
                isSessionCurrent(session) && accountId == session.accountId()
            ) {
                unresolvedPurchases[token] = purchase
                if (confirmationJobs.isEmpty()) {
                    confirmPurchase(purchase, 1)
                }
            }
            return
        }
        // A blank token or UNSPECIFIED state skips all of this and reaches the
        // invalid_token_or_state failure at the end.
        if (!token.isBlank() && state != PurchaseState.UNSPECIFIED) {
            val launch = activeLaunch
            // Decides whether confirmPurchase reports its outcome: always for callbacks and
            // retries, otherwise only when the purchase matches a launch in a current session.
            val notifyResult = fromCallback || retryConfirmation ||
                (launch != null && launch.productId == productId && isSessionCurrent(launch.session))
            // The identity check below resets the coordinator's launch token only if it still
            // belongs to this launch, leaving another owner's launch untouched.
            if (launch != null && launch.productId == productId && (fromCallback || launch.session.accountId() == accountId)) {
                activeLaunch = null
                if (purchaseCoordinator.activeLaunchToken === launch.ownerToken) {
                    purchaseCoordinator.activeLaunchToken = null
                }
            }
            val session = currentSession()
            // A session change after the purchase cancels the tracker instead of storing the
            // purchase under the wrong member.
            if (!isSessionCurrent(session)) {
                trace.log("purchase_handle", "skipped", "reason=no_current_session")
                finishTracker(trackers[traceId], "cancelled", "session_changed", "purchase")
                return
            }
            if (accountId != null && accountId == session.accountId()) {
                when (state) {
                    PurchaseState.PENDING -> {
                        trace.log("purchase_handle", "pending", "reason=awaiting_payment")
                        pendingPurchases[token] = purchase
                    }
                    PurchaseState.PURCHASED -> {
                        pendingPurchases.remove(token)
                        // put returns the earlier entry, so a second callback for an already
                        // stored token is dropped; a repeat from recovery still goes on, and
                        // confirmPurchase itself skips tokens that already have a job.
                        if (unresolvedPurchases.put(token, purchase) != null && fromCallback) {
                            trace.log("purchase_handle", "skipped", "reason=duplicate_callback")
                        } else if (retryConfirmation && confirmationJobs.isNotEmpty()) {
                            trace.log("confirmation", "skipped", "reason=confirmation_in_progress")
                        } else {
                            // A retry makes one confirmation attempt, a fresh purchase up to
                            // three.
                            confirmPurchase(purchase, if (retryConfirmation) 1 else 3, notifyResult)
                        }
                    }
                    // Unreachable because the token check above excludes UNSPECIFIED; it only
                    // keeps the when exhaustive.
                    PurchaseState.UNSPECIFIED -> Unit
                }
                updateUiState()
                return
            }
            val reason = if (accountId == null) "account_unknown" else "account_mismatch"
            trace.log(
                "purchase_handle",
                "failure",
                "reason=$reason accountHash=${Analytics.hash(accountId)} expectedAccountHash=${Analytics.hash(session.accountId())}",
            )
            // Both account failures block further purchases until blockingError is cleared.
            showError(if (accountId == null) AccountUnknownError else PurchaseConflictError, true)
            finishTracker(trackers[traceId], "failure", "purchase_account_unavailable", "purchase_validation")
            return
        }
        trace.log("purchase_handle", "skipped", "reason=invalid_token_or_state")
        finishTracker(trackers[traceId], "failure", "invalid_token_or_state", "purchase_validation")
    }

    /**
     * Starts at most one confirmation coroutine per token, and only when the session is current
     * and the purchase account matches it. The job is registered before updateUiState, so the page
     * shows the confirmation stage at once, and a completion handler receives the same shared
     * refs.
     */
    fun confirmPurchase(purchase: Purchase2, maxAttempts: Int = 3, notifyResult: Boolean = true) {
        val trace = analyticsFor(purchase)
        val token = purchase.purchaseToken
        if (confirmationJobs.containsKey(token)) {
            trace.log("confirmation", "skipped", "reason=token_in_progress")
            return
        }
        val session = currentSession()
        if (isSessionCurrent(session) && purchase.accountId == session.accountId()) {
            // Shared with the confirmation task and its completion handler.
            val previouslyConfirmed = Ref.BooleanRef()
            previouslyConfirmed.element = confirmedTokens.contains(token)
            val outcome = Ref.ObjectRef<String>()
            outcome.element = "unknown"
            val startedAt = System.nanoTime()
            trace.log(
                "confirmation",
                "queued",
                "maxAttempts=$maxAttempts notifyResult=$notifyResult previouslyConfirmed=${previouslyConfirmed.element}",
            )
            // The Analytics trace is passed as coroutine context, so it travels with the
            // confirmation task.
            val job = viewModelScope.launch(
                trace,
                block = ConfirmationTask(this, session, trace, maxAttempts, purchase, outcome, previouslyConfirmed, notifyResult, null),
            )
            confirmationJobs[token] = job
            updateUiState()
            job.invokeOnCompletion(
                ConfirmationCompletionHandler(trace, this, session, outcome, previouslyConfirmed, notifyResult, startedAt, purchase, job),
            )
            return
        }
        trace.log("confirmation", "skipped", "reason=session_or_account_mismatch")
    }

    /**
     * Returns the analytics trace for a token, keyed by its hash. It prefers the active launch's
     * tracker for the same product, then any unfinished tracker for that product, and rebinds the
     * token to that tracker's traceId when they differ. Otherwise getOrPut makes one entry: the
     * launch's traceId if launch product and account match, else "purchase-" plus the hash.
     */
    fun analyticsFor(purchase: Purchase2): Analytics {
        val tokenHash = Analytics.hash(purchase.purchaseToken)
        val productId = purchase.productId
        val launchTracker = activeLaunch?.takeIf { it.productId == productId }?.let { trackers[it.analytics.traceId] }
        val tracker = launchTracker ?: trackers.values.firstOrNull { !it.isFinished() && it.productId == productId }
        if (tracker != null) {
            val existing = tokenAnalytics[tokenHash]
            if (existing?.traceId != tracker.analytics.traceId) {
                tokenAnalytics[tokenHash] = trackerAnalytics(purchase, tracker)
            }
        }
        return tokenAnalytics.getOrPut(tokenHash) {
            val launch = activeLaunch?.takeIf { it.productId == productId && it.session.accountId() == purchase.accountId }
            val session = if (launch != null) launch.session else entrySession
            val traceId = if (launch != null) launch.analytics.traceId else "purchase-$tokenHash"
            Analytics(
                traceId = traceId,
                context = "owner=RechargeViewModel parentTraceId=${analytics.traceId} productId=$productId tokenHash=$tokenHash memberId=${session.memberId} sessionId=${session.sessionId}",
            )
        }
    }

    /**
     * Lets the coordinator keep watching purchases after the page goes away. It detaches
     * unfinished trackers, closes this owner's channel and releases foreground ownership.
     */
    public override fun onCleared() {
        analytics.log(
            "entry",
            "closed",
            "source=viewmodel_cleared pendingCount=${pendingPurchases.size} unresolvedCount=${unresolvedPurchases.size} confirmationCount=${confirmationJobs.size} activeTraceId=${activeLaunch?.analytics?.traceId}",
        )
        val coordinator = purchaseCoordinator
        val owner = paymentOwner
        for (owned in coordinator.ownedTrackers.values.filter { it.owner === owner && !it.tracker.isFinished() }) {
            owned.detached = coordinator.detachTracker(owner, owned.tracker)
            if (owned.detached) {
                owned.tracker.analytics.log("payment_owner", "detached", "reason=page_closed productId=${owned.productId}")
            }
        }
        coordinator.ownerChannels.remove(owner)?.close()
        if (coordinator.foregroundOwner === owner) {
            coordinator.foregroundOwner = null
        }
        // Hand purchases this page still owns to the coordinator's fallback owner.
        val orphaned = coordinator.records.values.filter { it.owner === owner && (!it.confirmed || it.requiresRecovery) }
        if (orphaned.isNotEmpty()) {
            coordinator.needsFlush = true
            for (record in orphaned) {
                record.owner = coordinator.fallbackOwner
                val purchase = record.purchase
                coordinator.queuedPurchases[purchase.purchaseToken] = purchase
                coordinator.dispatch(record.purchase, false, false)
            }
            coordinator.flush(null)
        }
        // Iterates over a copy because finishTracker removes entries from trackers; a tracker the
        // coordinator refuses to detach is cancelled with page_closed.
        for (tracker in trackers.values.toList()) {
            if (!coordinator.detachTracker(owner, tracker)) {
                finishTracker(tracker, "cancelled", "page_closed", "purchase")
            }
        }
    }

    /**
     * Returns null when serverClient is null or building the tracker throws, which runCatching
     * turns into null. The page traceId is given as the parent, and the tracker is stored under
     * its own analytics traceId.
     */
    fun startPaymentTracker(productId: String, amountLabel: String, entrySource: String?): PaymentTracker? {
        trackers.values.removeIf { it.isFinished() }
        return runCatching {
            serverClient?.let { server ->
                val traceId = analytics.traceId
                val sessions = server.sessionManager
                val sessionId = sessions.sessionIdState.value
                PaymentTracker(server, sessions.sessionInfo(sessionId), sessionId, amountLabel, productId, entrySource, traceId)
            }
        }.getOrNull()?.also { tracker ->
            trackers[tracker.analytics.traceId] = tracker
            tracker.analytics.log("payment_start", "start")
        }
    }

    /**
     * A snapshot of the session id and member id; it is compared by equality in isSessionCurrent.
     */
    fun currentSession(): SessionKey {
        val memberId = sessionManager.currentMemberId()
        val sessionId = sessionManager.sessionIdState.value
        return SessionKey(sessionId, memberId)
    }

    /**
     * With firstRechargeUi null, later updateUiState calls stop overwriting the closed
     * first-recharge state.
     */
    fun closeFirstRecharge() {
        analytics.log(
            "entry",
            "closed",
            "source=first_recharge activeTraceId=${activeLaunch?.analytics?.traceId} unresolvedCount=${unresolvedPurchases.size} pendingCount=${pendingPurchases.size}",
        )
        firstRechargePriceJob?.cancel()
        firstRechargePriceJob = null
        firstRechargeUi = null
        mutableFirstRechargeState.value = FirstRechargeClosed
    }

    /**
     * Null-safe so callers can pass lookups such as trackers[traceId] directly; removal keeps the
     * trackers map limited to live payments.
     */
    fun finishTracker(tracker: PaymentTracker?, status: String, reason: String, stage: String) {
        if (tracker == null) return
        tracker.finish(status, reason, stage)
        trackers.remove(tracker.analytics.traceId)
    }

    /**
     * The trace is taken from activeLaunch before that launch is cleared below, so the final
     * finishTracker lookup still finds the launch's tracker.
     */
    fun onPurchasesUpdated(update: PurchasesUpdate) {
        val trace = activeLaunch?.analytics ?: analytics
        val purchases = update.purchases
        val responseCode = update.responseCode
        trace.log(
            "purchase_update",
            if (update.isSuccess()) "received" else if (update.isCancelled()) "cancelled" else "failure",
            "responseCode=$responseCode purchaseCount=${purchases.size}",
        )
        // Updates that arrive when nothing on this page is active are ignored and not counted.
        if (!hasActiveRecharge()) {
            trace.log("purchase_update", "skipped", "reason=no_active_recharge")
            return
        }
        purchaseUpdateCount += 1
        if (update.isSuccess()) {
            for (purchase in purchases) {
                handlePurchase(purchase, true)
            }
        } else {
            val launch = activeLaunch
            activeLaunch = null
            if (launch != null && isSessionCurrent(launch.session)) {
                val productId = launch.productId
                // A user cancellation clears blockingError and sends ShowPopupState3 instead of
                // showing an error.
                if (update.isCancelled()) {
                    blockingError = null
                    effectChannel.trySend(Pair(currentSession(), ShowPopupState3))
                } else if (responseCode == 7) {
                    // Item already owned: recover the existing purchase.
                    trace.log("purchase_update", "retry", "reason=item_already_owned productId=$productId")
                    showError(PurchaseInProgressError, false)
                    recoverPurchases(productId)
                } else {
                    showError(BillingFailedError, false)
                }
            } else {
                trace.log("purchase_update", "skipped", "reason=no_current_launch")
            }
        }
        updateUiState()
        // Success and response 7 leave the tracker open, because handlePurchase or the recovery it
        // starts carries the trace on.
        if (!update.isSuccess() && responseCode != 7) {
            finishTracker(
                trackers[trace.traceId],
                if (update.isCancelled()) "cancelled" else "failure",
                "billing_response_$responseCode",
                "google_play_callback",
            )
        }
    }

    /**
     * All three checks must hold: a session captured before logout still compares equal but fails
     * on loginState, and a null memberId always fails.
     */
    fun isSessionCurrent(session: SessionKey): Boolean =
        session.memberId != null && session == currentSession() && sessionManager.loginState.value == LoginState.LoggedIn

    /**
     * Checks run in order: a running launch job, a missing activity, an existing activeLaunch, a
     * stale session, then a launch slot from the coordinator; each refusal finishes the tracker.
     * activeLaunch is set before the coroutine starts, so callbacks that arrive during the launch
     * match it.
     */
    fun launchPurchase(productId: String, activity: Activity?, tracker: PaymentTracker?, offerToken: String?) {
        val running = launchJob
        if (running != null && running.isActive) {
            analytics.log("purchase_launch", "skipped", "reason=already_launching productId=$productId")
            showBlockedError()
            finishTracker(tracker, "failure", "already_launching", "purchase_launch")
            return
        }
        if (activity == null) {
            analytics.log("purchase_launch", "failure", "reason=activity_missing productId=$productId")
            showError(ActivityMissingError, false)
            updateUiState()
            finishTracker(tracker, "failure", "activity_missing", "purchase_launch")
            return
        }
        val launch = activeLaunch
        if (launch != null) {
            analytics.log(
                "purchase_launch",
                "skipped",
                "reason=existing_launch productId=$productId activeTraceId=${launch.analytics.traceId}",
            )
            showError(PurchaseConflictError, true)
            updateUiState()
            finishTracker(tracker, "failure", "existing_launch", "purchase_launch")
            return
        }
        val session = currentSession()
        if (!isSessionCurrent(session)) {
            analytics.log("purchase_launch", "skipped", "reason=no_current_session productId=$productId")
            finishTracker(tracker, "cancelled", "session_changed", "purchase")
            return
        }
        val ownerToken = purchaseCoordinator.acquireLaunch(paymentOwner, productId, offerToken)
        if (ownerToken == null) {
            showBlockedError()
            finishTracker(tracker, "failure", "another_payment_in_progress", "purchase_launch")
            return
        }
        // Without a tracker a fresh Analytics is made, so the launch is still traced.
        val trace = tracker?.analytics ?: Analytics(
            context = "owner=RechargeViewModel parentTraceId=${analytics.traceId} productId=$productId memberId=${session.memberId} sessionId=${session.sessionId}",
        )
        if (tracker != null) purchaseCoordinator.attachTracker(paymentOwner, productId, tracker)
        val source = if (firstRechargeUi?.product?.productId == productId) "first_recharge" else "regular"
        trace.log("purchase_launch", "start", "source=$source")
        activeLaunch = ActiveLaunch(productId, session, trace, ownerToken)
        updateUiState()
        launchJob = viewModelScope.launch(
            trace,
            block = LaunchPurchase(this, productId, session, trace, tracker, activity, ownerToken, null, 9),
        )
    }

    /**
     * Marks the page as active and as the coordinator's foreground owner, then sends any purchases
     * the coordinator still has queued. Recovery runs only on first open, not on refresh, and
     * wallet refresh starts before the check for a running catalog load, so both can run while a
     * load is in flight.
     */
    fun openCatalog(withWallet: Boolean, isRefresh: Boolean) {
        pageActive = true
        val coordinator = purchaseCoordinator
        coordinator.foregroundOwner = paymentOwner
        if (coordinator.needsFlush) {
            coordinator.flush(null)
        }
        val session = currentSession()
        if (!isSessionCurrent(session)) {
            analytics.log("catalog", "skipped", "reason=no_current_session")
            return
        }
        if (!isRefresh) {
            recoverPurchases(null)
        }
        if (withWallet) {
            refreshWallet()
        }
        val running = catalogJob
        if (running != null && running.isActive) {
            analytics.log("catalog", "skipped", "reason=already_loading")
            return
        }
        if (!isRefresh) {
            catalogError = null
            // Clearing catalogLoaded only when there are no products keeps an existing list on
            // screen during a reload instead of the popup state.
            if (products.isEmpty()) {
                catalogLoaded = false
            }
        }
        val tag = catalogTag
        catalogJob = viewModelScope.launch(
            analytics,
            block = CatalogSyncLambda2(this, session, withWallet, isRefresh, tag, null),
        )
        updateUiState()
    }

    /**
     * Needs both offer data and firstRechargeUi; a missing firstRechargeUi returns without
     * logging. The loading flag is raised and published before launch, so the offer is not
     * purchasable while its price loads.
     */
    fun loadFirstRechargePrice() {
        val offer = firstRechargeData
        if (offer == null) {
            analytics.log("first_recharge_price", "skipped", "reason=no_offer_data")
            return
        }
        val session = currentSession()
        val firstRecharge = firstRechargeUi ?: return
        if (isSessionCurrent(session)) {
            val running = firstRechargePriceJob
            if (running == null || !running.isActive) {
                firstRechargePriceLoading = true
                firstRechargePriceError = null
                updateUiState()
                firstRechargePriceJob = viewModelScope.launch(
                    analytics,
                    block = FirstRechargePriceLambda(this, offer, session, firstRecharge, null, 23),
                )
                return
            }
        }
        val current = firstRechargePriceJob
        analytics.log(
            "first_recharge_price",
            "skipped",
            "sessionCurrent=${isSessionCurrent(session)} alreadyRunning=${current != null && current.isActive}",
        )
    }

    fun logEntry(source: String, status: String) {
        val session = entrySession
        analytics.log("entry", status, "source=$source memberId=${session.memberId} sessionId=${session.sessionId}")
    }

    /**
     * A tracker starts before any check, so every click is traced; amountLabel is "" for an
     * unknown product. ShowReadyState gives its canPurchase flag, ShowDeactivate gives false, and
     * any other state ends the click with ui_not_ready.
     */
    fun onPurchaseClick(productId: String, activity: Activity?, entrySource: String?, offerToken: String?) {
        val amountLabel = products.firstOrNull { it.productId == productId }?.amountLabel
        val tracker = startPaymentTracker(productId, amountLabel ?: "", entrySource)
        analytics.log(
            "purchase_click",
            "received",
            "source=regular productId=$productId uiState=${mutableUiState.value::class.simpleName}",
        )
        val canPurchase = when (val state = mutableUiState.value) {
            is ShowReadyState -> state.canPurchase
            is ShowDeactivate -> false
            else -> {
                analytics.log("purchase_click", "skipped", "reason=ui_not_ready productId=$productId")
                finishTracker(tracker, "failure", "ui_not_ready", "purchase_precheck")
                return
            }
        }
        if (isSessionCurrent(currentSession()) && products.any { it.productId == productId }) {
            // A blocked click tries to retry a stuck confirmation for the same product instead of
            // launching again.
            if (!canPurchase) {
                analytics.log("purchase_click", "skipped", "reason=purchase_blocked productId=$productId error=$blockingError")
                showBlockedError()
                retryConfirmation(tracker, productId)
                return
            }
            launchPurchase(productId, activity, tracker, offerToken)
            return
        }
        analytics.log("purchase_click", "skipped", "reason=session_or_product_unavailable productId=$productId")
        finishTracker(tracker, "failure", "session_or_product_unavailable", "purchase_precheck")
    }

    /**
     * Builds a token-level trace that reuses the tracker's traceId, so confirmation logs join the
     * payment's trace.
     */
    fun trackerAnalytics(purchase: Purchase2, tracker: PaymentTracker): Analytics {
        val tokenHash = Analytics.hash(purchase.purchaseToken)
        val session = entrySession
        return Analytics(
            traceId = tracker.analytics.traceId,
            context = "owner=RechargeViewModel parentTraceId=${analytics.traceId} productId=${purchase.productId} tokenHash=$tokenHash memberId=${session.memberId} sessionId=${session.sessionId}",
        )
    }

    /**
     * Runs only while the page has an active recharge and a current session, and at most one
     * recovery coroutine runs at a time; recoveryRunning is raised before updateUiState so the
     * page shows the Confirming stage.
     */
    fun recoverPurchases(productId: String?) {
        val session = currentSession()
        if (hasActiveRecharge() && isSessionCurrent(session)) {
            if (productId != null) {
                reconfirmProductId = productId
            }
            val running = recoveryJob
            if (running != null && running.isActive) {
                analytics.log("purchase_recovery", "skipped", "reason=already_running reconfirmProductId=$productId")
                return
            }
            recoveryRunning = true
            recoveryJob = viewModelScope.launch(
                analytics,
                block = PurchaseRecoveryCoroutine(this, session, productId, null, 11),
            )
            updateUiState()
            return
        }
        analytics.log("purchase_recovery", "skipped", "reason=no_active_recharge_or_session")
    }

    /**
     * At most one wallet refresh runs at a time, and only for a current session; otherwise the
     * reason is logged.
     */
    fun refreshWallet() {
        val session = currentSession()
        if (isSessionCurrent(session)) {
            val running = walletRefreshJob
            if (running == null || !running.isActive) {
                walletRefreshJob = viewModelScope.launch(analytics, block = WalletRefreshTask(this, session, null, 0))
                return
            }
        }
        val current = walletRefreshJob
        analytics.log(
            "wallet_refresh",
            "skipped",
            "sessionCurrent=${isSessionCurrent(session)} alreadyRunning=${current != null && current.isActive}",
        )
    }

    /**
     * Recomputes both published states from the shared fields. The first-recharge state is set
     * only while firstRechargeUi exists: purchasable needs a loaded, non-blank price and no
     * launch, pending, unresolved, confirmation, recovery or blocking error, while busy ignores
     * unresolved purchases and errors.
     */
    fun updateUiState() {
        val firstRecharge = firstRechargeUi
        if (firstRecharge != null) {
            val purchasable = isSessionCurrent(currentSession()) && !firstRechargePriceLoading &&
                firstRechargePriceError == null && !firstRecharge.product.formattedPrice.isBlank() &&
                activeLaunch == null && pendingPurchases.isEmpty() && unresolvedPurchases.isEmpty() &&
                confirmationJobs.isEmpty() && !recoveryRunning && blockingError == null
            val busy = activeLaunch != null || pendingPurchases.isNotEmpty() || confirmationJobs.isNotEmpty() || recoveryRunning
            mutableFirstRechargeState.value = ViewModelContract(
                firstRecharge,
                purchasable,
                busy,
                firstRechargePriceLoading,
                firstRechargePriceError,
            )
        }
        // A stale session hides everything behind the popup state with no balance.
        if (!isSessionCurrent(currentSession())) {
            mutableUiState.value = ShowPopupState2(null)
            return
        }
        val confirmingToken = confirmationJobs.keys.firstOrNull()
        val balance = currentBalanceText()
        // A launch from an earlier session does not put the page into the Launching stage.
        val launch = activeLaunch?.takeIf { it.session == currentSession() }
        val pendingPurchase = pendingPurchases.values.firstOrNull()
        val error = catalogError
        // Branch order sets priority: not loaded, catalog error, confirmation, launch, recovery,
        // pending, then ready. Example: with a loaded catalog, no error and a confirmation job for
        // token t whose unresolved purchase is p2, the state is ShowDeactivate for p2 at
        // confirmationStage.
        val state: RechargeUiState = if (!catalogLoaded) {
            ShowPopupState2(balance)
        } else if (error != null) {
            ShowErrorState2(error, balance, catalogTag)
        } else if (confirmingToken != null) {
            // The product id is "" when the confirming token has no unresolved entry.
            ShowDeactivate(products, balance ?: "--", unresolvedPurchases[confirmingToken]?.productId ?: "", confirmationStage, catalogTag)
        } else if (launch != null) {
            ShowDeactivate(products, balance ?: "--", launch.productId, TransactionStage.Launching, catalogTag)
        } else if (recoveryRunning) {
            ShowDeactivate(products, balance ?: "--", "", TransactionStage.Confirming, catalogTag)
        } else if (pendingPurchase != null) {
            ShowDeactivate(products, balance ?: "--", pendingPurchase.productId, TransactionStage.Pending, catalogTag)
        } else {
            ShowReadyState(
                products,
                balance,
                products.isNotEmpty() && activeLaunch == null && unresolvedPurchases.isEmpty() && blockingError == null,
                catalogTag,
            )
        }
        mutableUiState.value = state
    }

    /**
     * Retries only when no confirmation, launch or recovery is running, and only for an unresolved
     * PURCHASED purchase of the same product. A supplied tracker is attached and its trace bound
     * to the token before a single confirmation attempt.
     */
    fun retryConfirmation(tracker: PaymentTracker?, productId: String) {
        if (confirmationJobs.isEmpty() && activeLaunch == null && !recoveryRunning) {
            val purchase = unresolvedPurchases.values.firstOrNull { it.productId == productId && it.state == PurchaseState.PURCHASED }
            if (purchase == null) {
                analytics.log("confirmation_retry", "skipped", "reason=no_matching_purchase productId=$productId")
                finishTracker(tracker, "failure", "no_matching_purchase", "confirmation_retry")
                return
            }
            if (tracker != null) {
                purchaseCoordinator.attachTracker(paymentOwner, productId, tracker)
                tokenAnalytics[Analytics.hash(purchase.purchaseToken)] = trackerAnalytics(purchase, tracker)
            }
            analyticsFor(purchase).log("confirmation_retry", "retry", "source=purchase_click")
            confirmPurchase(purchase, 1)
            return
        }
        analytics.log("confirmation_retry", "skipped", "reason=operation_in_progress productId=$productId")
        finishTracker(tracker, "failure", "operation_in_progress", "confirmation_retry")
    }

    /**
     * Does nothing before openCatalog has marked the page active; an earlier sync job is cancelled
     * so only one runs.
     */
    fun restartSessionSync(session: SessionKey) {
        if (!pageActive) return
        sessionSyncJob?.cancel()
        sessionSyncJob = viewModelScope.launch(analytics, block = WalletRefreshTask(this, session, null, 1))
    }

    /**
     * Running confirmations and recovery are not counted here, only the page, first-recharge,
     * launch and stored purchases.
     */
    fun hasActiveRecharge(): Boolean =
        pageActive || firstRechargeUi != null || activeLaunch != null || pendingPurchases.isNotEmpty() || unresolvedPurchases.isNotEmpty()

    /**
     * Only a blocking error is kept in blockingError; every error is sent as a one-off effect
     * tagged with the current session.
     */
    fun showError(error: ErrorState, blockPurchase: Boolean) {
        val trace = activeLaunch?.analytics ?: analytics
        val session = entrySession
        trace.log(
            "ui_error",
            "observed",
            "error=$error blockPurchase=$blockPurchase memberId=${session.memberId} sessionId=${session.sessionId}",
        )
        if (blockPurchase) blockingError = error
        if (effectChannel.trySend(Pair(currentSession(), ErrorStateEffect(error))).isFailure) {
            analytics.log("ui_error", "failure", "reason=effect_delivery_failed error=$error")
        }
    }

    /**
     * Never sets a blocking error itself; with none stored or only UnspecifiedError it shows
     * PurchaseInProgressError, otherwise it repeats the stored one.
     */
    fun showBlockedError() {
        val error = blockingError
        showError(if (error == null || error == UnspecifiedError) PurchaseInProgressError else error, false)
    }
}
