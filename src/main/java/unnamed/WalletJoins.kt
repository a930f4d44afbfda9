package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext

// Gifts/wallet part: the names the global recharge view model, the automatic check-in and the
// registration reward acknowledgement call, written from their callers.

// ---- GlobalRechargeViewModel ----

/** The global recharge dialog's states: none shown, waiting for the recharge options, shown. */
object DialogIdle

object DialogPending

/** The dialog shown for [sessionId]: the SKUs on offer and the first-purchase offer, if the server has one. */
data class DialogShown(
    val sessionId: Long,
    val skus: List<PurchaseItem>,
    val offer: FirstPurchaseOffer?,
)

/** The gift panel's event of a send refused for want of coins (its entry hands it to onInsufficientBalance). */
data object InsufficientBalance : UiEvent

/** A send refused for want of coins, raised for the signed-in user. */
fun GlobalRechargeViewModel.onInsufficientBalance() {
    session.userIdFlow.value?.let(::onInsufficientBalance)
}

/** The view model's logger, under the names it gives log's parameters. */
fun Analytics.log(event: String, outcome: String, message: String) = logEvent(event, outcome, message)

/**
 * The view model's three lifelong tasks: 0 follows the signed-in user (a dialog raised for another
 * user is closed), 1 follows the login state (a logout closes the dialog), 2 follows the coin
 * balance (a balance that changes while the dialog shows, as after a recharge, closes it).
 */
class GlobalRechargeTask(private val viewModel: GlobalRechargeViewModel, private val kind: Int) {
    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.session.userIdFlow.collect { userId ->
                if (userId != viewModel.sessionId) {
                    viewModel.sessionId = userId
                    close("session_changed")
                }
            }
            1 -> viewModel.session.loginStateFlow.collect { state ->
                if (state != LoginState.LoggedIn) close("logged_out")
            }
            else -> {
                var last: Any? = VersionedStateStore.filterFlow.value
                VersionedStateStore.filterFlow.collect { balance ->
                    if (balance != null && last != null && balance != last) close("balance_changed")
                    last = balance
                }
            }
        }
    }

    private fun close(reason: String) {
        if (viewModel.uiState.value == DialogIdle) return
        (viewModel.dialogLogger ?: viewModel.logger).log(event = "global_recharge_dialog", outcome = "closing", message = "reason=$reason")
        viewModel.activeRequest?.cancel()
        viewModel.closeDialog()
    }
}

/**
 * The request of one dialog: the SKUs and the first-purchase offer from the recharge repository
 * (under the dialog's logger, which rides in the context). The answer is shown only while the
 * dialog still waits and [sessionId] is still the signed-in user; a failure closes the dialog.
 */
class MediatorCoroutine(
    private val log: Analytics,
    private val viewModel: GlobalRechargeViewModel,
    private val sessionId: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        val skus = viewModel.repository.fetchAvailableSkus()
        val offer = if (skus.isSuccess) viewModel.repository.fetchFirstPurchaseOffer().getOrNull() else null
        scope.ensureActive()
        if (viewModel.uiState.value != DialogPending || !viewModel.isSessionActive(sessionId)) {
            log.log(event = "recharge_options", outcome = "dropped", message = "sessionId=$sessionId uiState=${viewModel.uiState.value::class.simpleName}")
            return
        }
        val error = skus.exceptionOrNull()
        if (error != null) {
            log.logEvent("recharge_options", "failure", "sessionId=$sessionId", error)
            viewModel.uiState.value = DialogIdle
            return
        }
        log.log(event = "recharge_options", outcome = "shown", message = "sessionId=$sessionId skus=${skus.getOrThrow().size}")
        viewModel.dialogLogger = log
        viewModel.uiState.value = DialogShown(sessionId, skus.getOrThrow(), offer)
    }
}

// ---- CheckInCoroutine ----

/** The automatic check-in's view model is the main view model (its reminder store is checkInRepository). */
typealias CheckInViewModel = LiveStateCoordinator

val CheckInRequest.accountId: Long get() = memberId

val CheckInRequest.scopeId: Long get() = sessionId

/** The reminder store's key of a request: its local date. */
val CheckInRequest.key: String get() = localDate

/** The check-in panel's source: the sign-in helper. */
val LiveStateCoordinator.checkInListSource: SignInHelper get() = signInHelper

suspend fun SignInHelper.query(): Result<CheckInEntry?> = fetchSignInData().map { it as CheckInEntry? }

/** A panel with a reward to claim prompts. */
val CheckInEntry.shouldPrompt: Boolean get() = canClaim

/** The view model's state is touched on the main thread. */
val CompletionContext: CoroutineContext get() = Dispatchers.Main.immediate

// ---- AcknowledgeRewardCoroutine / RegistrationRewardCoroutine ----

/** A registration reward shown to [userId] in [sessionId], with the texts of its popup. */
data class RewardConversation(val userId: Long, val sessionId: Long, val rewardId: String, val popup: TaskCompleteReward)

val LiveStateCoordinator.session: SessionStateManager get() = sessionStateManager

/** The user and session a registration reward belongs to. */
fun LiveStateCoordinator.currentKey(): Pair<Long?, Long?> = currentScope()

/** The registration reward calls over the app's request handler. */
class RegistrationRewardSource(private val handler: SessionRequestHandler) {
    val api: RegistrationRewardApi = handler.transport.b(RegistrationRewardApi::class.java)

    val requestRunner: RegistrationRewardSource get() = this

    suspend fun <T> run(request: suspend () -> ApiResponse<T>): Result<T?> = handler.call(request = request)
}

val LiveStateCoordinator.dispatcherHolder: RegistrationRewardCoroutine
    get() = RegistrationRewardCoroutine(RegistrationRewardSource(signInHelper.container))

/** The checked acknowledgement; a refused one is a failure. */
suspend fun RegistrationRewardCoroutine.acknowledgeReward(): Result<RegistrationRewardAck> =
    try {
        Result.success(acknowledgeChecked() ?: error("Invalid registration reward acknowledgement"))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

val HeaderDefaults.INSTANCE: Map<String, String> get() = default

object ContextUtils {
    @JvmStatic fun ensureActive(context: CoroutineContext) = context.ensureActive()
}

/** Records that [userId] finished the registration reward, while [sessionId] is still that user's session. */
class PersistRewardCompletion(
    private val session: SessionStateManager,
    private val userId: Long,
    private val sessionId: Long,
) : () -> Unit {
    override fun invoke() {
        if (session.getSessionIdIfUserMatches(userId) != sessionId) return
        val store = session.getSession()
        store.writeString(store.registrationRewardFinishedMemberId, userId.toString())
    }
}

// ---- HomeGiftAnchors / UserInfoGiftAnchors ----

/** The gift button's anchor: an offset (boxed). */
typealias tf6 = androidx.compose.ui.geometry.Offset

typealias PackedOffset = androidx.compose.ui.geometry.Offset

/** The avatar's bounds (FocusModifierNode bounds, NodeResult.ZERO when detached). */
typealias NodeResult = androidx.compose.ui.geometry.Rect
