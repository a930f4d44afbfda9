package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalriren.lito.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import retrofit2.HttpException

// The names the global recharge view model, the automatic check-in and the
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

// RemoteRechargeRepository's names for things the app has under other names.

/** The recharge API: the asset service (same four paths). */
typealias AuthService = AssetApi

/** A recharge SKU as the catalog lists it. */
typealias PurchaseItem = WalletSubscriptionSku

typealias FirstPurchaseOffer = RechargeOffer

typealias UserAssetRequest = GetUserAssetRequest

/** The app's remote config (RemoteRechargeRepository takes it and does not read it). */
typealias AppConfig = RemoteAppConfig

/** The app's JSON format. */
typealias AppJson = JsonProvider

/** A server answer with a business error code. */
typealias BusinessException = ApiException

val ApiException.businessCode: Int get() = code

fun HttpException.statusCode(): Int = code()

/** The IAP confirmation of a purchase token, on the "google" channel. */
fun ConfirmPurchaseRequest(tokenHash: String): ConfirmIapRequest = ConfirmIapRequest(tokenHash)

suspend fun AssetApi.confirmPurchase(request: ConfirmIapRequest) {
    confirmIap(request).handle().getOrThrow()
}

suspend fun AssetApi.listAvailableSkus(): List<PurchaseItem> =
    listAvailableSkus(emptyMap()).handle().getOrThrow()?.skus.orEmpty()

suspend fun AssetApi.getFirstPurchaseOffer(): FirstPurchaseOffer? =
    getFirstPurchaseOffer(emptyMap()).handle().getOrThrow()

/** The payment event logger's log, under the names the recharge repository gives its parameters. */
fun Analytics.log(
    operation: String,
    stage: String,
    details: String = "",
    cause: Throwable? = null,
    sensitiveValues: List<String> = emptyList(),
) = logEvent(operation, stage, details, cause, sensitiveValues)

/** The signed-in member's id (null unless logged in). */
fun SessionStateManager.currentMemberId(): Long? = getUserIdIfLoggedIn()

fun CredentialStore.readMemberId(): Long? = getMemberId()?.toLongOrNull()

/** The balance store's session version (bumped on every logout). */
object BalanceSessionVersions {
    @JvmStatic val instance: VersionedStateStore get() = VersionedStateStore.INSTANCE
}

fun VersionedStateStore.current(): Long = getVersion()

/**
 * Runs a block that answers its own Result once the session is ready; what it throws (but
 * cancellation) becomes a failed Result.
 */
suspend fun <T> SessionRequestHandler.executeResult(block: suspend () -> Result<T>): Result<T> {
    session.awaitReady()
    return attempt(block).getOrElse { Result.failure(it) }
}

// Names the recharge and gift screens call that are defined nowhere, written from their callers.

/**
 * Puts a fetched wallet's coins into the app's balance store (VersionedStateStore), unless the store was reset (a logout)
 * since [version] was read, as GiftCatalogCache does with a send's balance. The wallet refresh (refreshWallet,
 * WalletJoins.kt) calls it: the panels and the recharge screen read the balance there.
 */
fun storeCoinBalance(version: Long, wallet: Wallet) {
    wallet.assets.firstOrNull { it.assetType == 1 }?.let { coins ->
        VersionedStateStore.INSTANCE.updateIfCurrent(version, UserBalance(coins.balance, coins.balanceDisplay, coins.status, coins.modifyTime), null)
    }
}

/** The coin balance the screens show: the store's, while its status is 1 (GiftPanelViewModel.initialBalance's rule). */
fun currentCoinBalance(value: Any?): String? = (value as UserBalance?)?.takeIf { it.status == 1 }?.balanceDisplay

/**
 * A recharge error the recharge view model (Buffer2, out) shows through ResourceTextBinder's getStatusText. Only the
 * kinds the recharge entry reaches are written: billing that cannot be reached (CatalogSyncLambda's
 * BillingUnavailableError) and a purchase that billing fails (Buffer2.onPurchasesUpdated's BillingFailedError).
 */
sealed interface ErrorState

data object BillingUnavailableError : ErrorState

data object BillingFailedError : ErrorState

/** The text of a recharge error (ResourceTextBinder.RechargeResultCollector's getStatusText(kind, context)). */
fun getStatusText(kind: ErrorState, context: Context): String = context.getString(
    when (kind) {
        BillingUnavailableError -> R.string.recharge_billing_unavailable
        BillingFailedError -> R.string.recharge_billing_failed
    },
)

// PendingPurchase names the Play purchase's token `tag` (its callers key owned purchases by
// purchaseToken and tag orders with it) and its product `id` (compared with a product's id).
val Purchase2.tag: String get() = purchaseToken
val Purchase2.id: String get() = productId

// PaymentTracker's reporter is the gift and payment log reporter (Buffer2 hands it its ServerClient): it
// sanitises messages, turns errors into report failures and submits the payment summary log.
fun GiftLogReporter.sanitize(message: String?, secrets: List<String>): String =
    GiftLogReporter.sanitizeMessage(message, secrets)

fun GiftLogReporter.toFailure(stage: String, error: Throwable?, secrets: List<String>): ReportFailure =
    GiftLogReporter.toErrorResult(stage, error, secrets)

suspend fun GiftLogReporter.report(request: LogReportRequest): Result<LogReportSubmission> = config.submitLog(request)

/** The price of the product a payment buys (PaymentTracker.recordPrice): micros only count with a currency. */
class PurchaseRequest(
    val formattedPrice: String?,
    val currencyCode: String?,
    val priceAmountMicros: Long?,
)

/** The recharge order that confirms a purchase, as PaymentTracker records it. */
data class PurchaseOrder(
    val orderId: String?,
    val channelOrderId: String?,
    val orderType: String?,
    val status: String?,
    val failureCode: String?,
    val failureReason: String?,
)

/** A purchase confirmation's answer: its order, if the server made one. */
class PurchaseResponse(val order: PurchaseOrder?)

/**
 * PurchaseQuery's listener (SeekCallbacks.onQueryPurchasesResponse; SeekCallbacks is a mixed file still out): each
 * purchase's token and account id join [sensitiveValues], which every event masks; on OK every purchase is mapped and
 * reported as recovered and the caller resumes with them, otherwise with the billing failure. A continuation that is
 * no longer active is left alone.
 */
class PurchasesQueryListener(
    // PurchaseQuery hands its ArrayList<Purchase> here; the listener only adds strings to it, as SeekCallbacks' raw list.
    resultList: ArrayList<*>,
    private val logger: Analytics,
    private val continuation: kotlinx.coroutines.CancellableContinuation<Any?>,
) : com.android.billingclient.api.PurchasesResponseListener {
    @Suppress("UNCHECKED_CAST")
    private val sensitiveValues = resultList as ArrayList<String>

    override fun onQueryPurchasesResponse(
        billingResult: com.android.billingclient.api.BillingResult,
        list: List<com.android.billingclient.api.Purchase>,
    ) {
        sensitiveValues.addAll(list.flatMap { listOfNotNull(it.purchaseToken, it.accountIdentifiers?.obfuscatedAccountId) })
        logger.logEvent(
            "billing.purchases.response",
            if (billingResult.responseCode == 0) "success" else "failure",
            "responseCode=${billingResult.responseCode} debugMessage=${billingResult.debugMessage} purchaseCount=${list.size} continuationActive=${continuation.isActive}",
            null,
            sensitiveValues,
        )
        if (!continuation.isActive) return
        if (billingResult.responseCode == 0) {
            val purchases = list.map { PlayBillingGateway.mapPurchase(it) }
            for (purchase in purchases) {
                val outcome = when (purchase.state) {
                    PurchaseState.PENDING -> "pending"
                    PurchaseState.PURCHASED -> "success"
                    PurchaseState.UNSPECIFIED -> "skipped"
                }
                logger.logEvent(
                    "billing.purchase.recovered",
                    outcome,
                    "productId=${purchase.productId} tokenHash=${DeepLinkValidator.hashForLog(purchase.purchaseToken)} state=${purchase.state} quantity=${purchase.quantity} accountHash=${DeepLinkValidator.hashForLog(purchase.accountId)}",
                    null,
                    sensitiveValues,
                )
            }
            continuation.resumeWith(Result.success(purchases))
        } else {
            // SeekCallbacks' BillingQueryFailure(billingResult, sensitive values): the app's billing failure.
            continuation.resumeWith(Result.failure(BillingException(billingResult.responseCode, billingResult.debugMessage)))
        }
    }
}

/** The main view model's wallet refresh at start ("Refresh coin wallet failed"): the coin wallet fetch. */
suspend fun RemoteRechargeRepository.refreshWallet(): Result<Wallet> = VersionedStateStore.INSTANCE.version.let { v -> fetchCoinWallet().onSuccess { storeCoinBalance(v, it) } }

/**
 * The recharge screen's UI state that Buffer2 (the recharge view model, out) publishes: ShowPopupState2 (balance
 * only, null at first), ShowErrorState2, ShowReadyState and ShowDeactivate. R8 gave it the name PurchaseState,
 * which in the build is the Play purchase enum. Its members are those BusyState overrides.
 */
interface RechargeUiState {
    fun getBalance(): String?

    fun getResolvedNavigationRequestId(): String?
}

/** Buffer2's busy state, ShowDeactivate(products, balance, productId, stage, catalogTag): BusyState's five fields. */
typealias ShowDeactivate = BusyState

/**
 * The recharge's result, which ResourceTextBinder's RechargeResultCollector switches on (ShowErrorState, UnitValue,
 * RechargeCancelled). ShowErrorState.java names it ScreenUiState, a name that DispatchAction.kt gives another class.
 */
interface RechargeResult

// The names PaymentOptionsContent.kt (the recharge product card, a lazy grid item's content) calls, joined to
// Compose, foundation and material3. Its alignments, colours and the two lost item views (coin image, tag label) are
// written from the file; the colours are readable placeholders (the app's palette survives nowhere).

/** A lazy list item's content as a lowered lambda: (item scope, index, composer, changed). */
typealias ComposableItemContent = (Any?, Any?, Any?, Any?) -> Any?

typealias ItemScope = LazyGridItemScope

/** The inlined Box's measure policy. */
object BoxLayout {
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean) = LayoutPolicies.box(alignment, propagateMinConstraints)
}

object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        LayoutPolicies.column(arrangement, alignment, composer, changed)
}

object RowLayout {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        LayoutPolicies.row(arrangement, alignment, composer, changed)
}

/** The card's alignments: the card's box and price box centre their content, the column centres it across, rows centre it up and down. */
object UiConstants {
    @JvmField val itemBoxAlignment: Alignment = Alignment.TopStart
    @JvmField val columnAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val priceBoxAlignment: Alignment = Alignment.Center
    @JvmField val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val footerRowAlignment: Alignment.Vertical = Alignment.Top
}

/** The ComposeUiNode factory and setters of an inlined Layout. */
object UiNodeOps {
    @JvmField val nodeFactory: Function0<*> = NodeSetters.CONSTRUCTOR
    @JvmField val setMeasurePolicy: Function2<*, *, *> = NodeSetters.SET_MEASURE_POLICY
    @JvmField val setLocals: Function2<*, *, *> = NodeSetters.SET_LOCAL_MAP
    @JvmField val setKeyHash: Function2<*, *, *> = NodeSetters.SET_KEY_HASH
    @JvmField val keyHashAction: Function1<*, *> = NodeSetters.RECONCILE
    @JvmField val setModifier: Function2<*, *, *> = NodeSetters.SET_MODIFIER
}

object ComposeSupport {
    /** The key hash set on the node (Updater.set), then the node reconciled, as the first box of the card does in two calls. */
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, setter: Function2<*, *, *>, updater: Composer, action: Function1<*, *>) {
        bf0.T(composer, hash, setter)
        bf0.O(updater, action)
    }
}

object ComposerSentinels { @JvmField val empty: Any = Composer.Empty }

/** Padding, sp and Spacer under the card's names (the `OrDefault` forms take the $default mask; defaults are 0). */
object LayoutUnits {
    @JvmStatic fun paddingOrDefault(m: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        m.padding(start.dp, top.dp, end.dp, bottom.dp)
    @JvmStatic fun padding(m: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = m.padding(start.dp, top.dp, end.dp, bottom.dp)
    @JvmStatic fun symmetricPaddingOrDefault(m: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        m.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun symmetricPadding(m: Modifier, horizontal: Float, vertical: Float): Modifier = m.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun sp(value: Int): Long = packSp(value.toFloat())
    @JvmStatic fun spOf(value: Double): Long = packSp(value.toFloat())
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = composer.callComposable { Spacer(modifier) }
}

object DrawModifiers { @JvmStatic fun clip(m: Modifier, shape: Shape): Modifier = m.clip(shape) }

val AppColors.itemBackground: Long get() = Color(0xFFF6F3FF).value.toLong()
val AppColors.priceBackground: Long get() = Color(0xFF7B5CFA).value.toLong()
val AppColors.titleColor: Long get() = Color(0xFF1A1A1A).value.toLong()
val AppColors.contentColor: Long get() = Color.White.value.toLong()

val ChatUtils.rectangleShape: Shape get() = RectangleShape

val Arrangements.defaultArrangement: Arrangement.HorizontalOrVertical get() = Arrangement.spacedBy(0.dp)

/** background(brush, shape) with its $default mask (bit 1: the shape, rectangle). */
fun BackgroundModifiers.gradientBackground(m: Modifier, brush: Brush, shape: Shape?, mask: Int): Modifier =
    m.background(brush, if (mask and 2 != 0 || shape == null) RectangleShape else shape)

/** The card's click: hands its item to onSelect. */
class ClickCallback<T>(private val onSelect: (T) -> Unit, private val item: T, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = onSelect(item)
}

/** The spinner's semantics: the processing text as its content description. */
class SemanticsDescription(private val description: String, @Suppress("UNUSED_PARAMETER") kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}

/** The alignment of a spaced arrangement (the price row centres its spinner and price). */
class ArrangementAlign(@Suppress("UNUSED_PARAMETER") kind: Int) {
    val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
}

fun SpacedArrangement(space: Float, rtlMirror: Boolean, align: ArrangementAlign): Arrangement.Horizontal =
    Arrangement.spacedBy(space.dp, align.alignment)

/** RowScope.weight's element. */
fun WeightModifier(weight: Float, fill: Boolean): Modifier = LayoutPolicies.weight(weight, fill)

object Preconditions { @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message) }

object ColorUtils { @JvmStatic fun fromArgb(argb: Long): Long = Color(argb.toInt()).value.toLong() }

fun ColorValue(value: Long): Color = value.asColor()

/** Brush.linearGradient(colors, start, end) with the offsets packed as two float bits. */
fun GradientBrush(colors: List<Color>, stops: List<Float>?, start: Long, end: Long): Brush =
    Brush.linearGradient(colors, unpackOffset(start), unpackOffset(end))

private fun unpackOffset(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

/** TextStyle(color, fontSize, fontWeight, letterSpacing, textAlign, ..., lineHeight) as the compact price passes it. */
fun TextStyleSpec(
    color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int, textDirection: Int,
    lineHeight: Long, fontFamily: Any?, shadow: Any?, mask: Int,
): TextStyle = TextStyle(color = color.asColor(), fontSize = fontSize.asTextUnit(), fontWeight = fontWeight, textAlign = TextAlign.Center)

fun AutoSizeSpec(minFontSize: Long, maxFontSize: Long, stepSize: Long): TextAutoSize =
    TextAutoSize.StepBased(minFontSize.asTextUnit(), maxFontSize.asTextUnit(), stepSize.asTextUnit())

object BasicTextViews {
    /** BasicText(text, style, maxLines, autoSize), the other parameters at their defaults. */
    @JvmStatic fun basicText(
        text: String, modifier: Modifier?, style: TextStyle, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        autoSize: TextAutoSize, composer: Composer, changed: Int, mask: Int,
    ) = composer.callComposable { BasicText(text, modifier ?: Modifier, style, maxLines = maxLines, autoSize = autoSize) }
}

typealias TextViews = TextKt

object ProgressIndicators {
    /** CircularProgressIndicator(modifier, color, strokeWidth); the track, cap and gap at their defaults. */
    @JvmStatic fun circular(
        modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, mask: Int,
    ) = composer.callComposable { CircularProgressIndicator(modifier, color.asColor(), strokeWidth.dp) }
}

/** The card's two views that survive nowhere: the SKU's coin art and its tag. */
object PaymentItemViews {
    @JvmStatic fun coinImage(item: RechargeProductUiModel, modifier: Modifier, composer: Composer, changed: Int) =
        composer.callComposable { AsyncImage(item.icon, null, modifier) }

    @JvmStatic fun tagLabel(item: RechargeProductUiModel, modifier: Modifier, composer: Composer, changed: Int) =
        composer.callComposable { Text(item.tagContent, modifier, maxLines = 1) }
}

/** The card's names for the product's fields. */
val RechargeProductUiModel.amountText: String get() = totalCoin
val RechargeProductUiModel.priceText: String get() = formattedPrice
val RechargeProductUiModel.tagStyle: Int get() = tagType
val RechargeProductUiModel.tagText: String get() = tagContent
val RechargeProductUiModel.tagPlacement: Int get() = skuType
