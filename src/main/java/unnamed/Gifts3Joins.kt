package unnamed

import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// gifts3: joins for the gifts-wallet files of this pass (issue 11).

// PendingPurchase names the Play purchase's token `tag` (its callers key owned purchases by
// purchaseToken and tag orders with it) and its product `id` (compared with a product's id).
val Purchase2.tag: String get() = purchaseToken
val Purchase2.id: String get() = productId

/**
 * StateFunction0's (Java) calls that Kotlin mangles for the Offset value class: a bounds' top-left as
 * its packed value, and the gift anchors built from a packed offset.
 */
internal object GiftAnchorGeometry {
    @JvmStatic
    fun topLeft(bounds: androidx.compose.ui.geometry.Rect): Long = bounds.topLeft.packedValue

    @JvmStatic
    fun homeAnchors(button: Long, avatar: NodeResult): HomeGiftAnchors =
        HomeGiftAnchors(androidx.compose.ui.geometry.Offset(button), avatar)

    @JvmStatic
    fun userInfoAnchors(button: Long, avatar: NodeResult): UserInfoGiftAnchors =
        UserInfoGiftAnchors(androidx.compose.ui.geometry.Offset(button), avatar)
}

/**
 * One step of the check-in chest's shake (CheckInChest.shakeKeyframes): it ends at [time] ms, moves for
 * [duration] ms and holds [rotation] degrees and the [offsetX]/[offsetY] dp offsets (AnimatedIconDrawer
 * reads these fields; CheckInChest passes them in this order).
 */
class ShakeKeyframe(
    @JvmField val time: Float,
    @JvmField val duration: Float,
    @JvmField val rotation: Float,
    @JvmField val offsetY: Float,
    @JvmField val offsetX: Float,
)

/** CheckInChest's name for the remembered image of a mipmap resource (compose's imageResource). */
object DescriptorStringUtils {
    @JvmStatic
    fun rememberResource(id: Int, composer: androidx.compose.runtime.Composer): androidx.compose.ui.graphics.ImageBitmap =
        composer.callComposable<ImageBitmap> { ImageBitmap.imageResource(id) }
}

/** The packed Size/Offset arithmetic that CheckInChest and AnimatedIconDrawer (Java) cannot name. */
object SizeUnpacker {
    @JvmStatic
    fun getWidth(size: Long): Float = androidx.compose.ui.geometry.Size(size).width

    /** The centre of a size, as a packed Offset. */
    @JvmStatic
    fun getCenter(size: Long): Long = androidx.compose.ui.geometry.Size(size).center.packedValue

    /** A draw scope's size, packed. */
    @JvmStatic
    fun sizeOf(scope: androidx.compose.ui.graphics.drawscope.DrawScope): Long = scope.size.packedValue
}

object OffsetMath {
    @JvmStatic
    fun plus(a: Long, b: Long): Long =
        (androidx.compose.ui.geometry.Offset(a) + androidx.compose.ui.geometry.Offset(b)).packedValue
}

/**
 * CheckInChestContent's restart lambda: draws the chest again with the same arguments.
 */
class ContentRecomposeLambda(
    private val recipientId: String,
    private val showGem: Boolean,
    private val onOpen: Function1<*, *>,
    private val modifier: androidx.compose.ui.Modifier,
    private val isOpened: Boolean,
    private val onClick: Function1<*, *>?,
    private val flags: Int,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        CheckInChest.CheckInChestContent(
            recipientId, showGem, onOpen, modifier, isOpened, onClick, composer,
            LayoutPolicies.updateChangedFlags(flags or 1),
        )
    }
}

/**
 * The opened chest's effect (SuspendTaskBody case 19, whose file is still out): the chest's clock runs
 * from 0 to 1720 ms over 1720 ms, then the latest onOpen hears the recipient id.
 */
class ChestOpenTask(
    private val progress: ProgressAnimator,
    private val recipientId: String?,
    private val onOpen: androidx.compose.runtime.State<*>,
    completion: kotlin.coroutines.Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return ::open.startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Unit>)
    }

    private suspend fun open() {
        progress.animateTo(1720.0f, androidx.compose.animation.core.tween(1720, easing = androidx.compose.animation.core.LinearEasing))
        @Suppress("UNCHECKED_CAST")
        (onOpen.value as (String?) -> Any?).invoke(recipientId)
    }
}

/**
 * The chest's placement report (AnimationStateLambda case 2, whose file is still out): once laid out,
 * [onPlaced] hears the chest's anchor (CheckInChest.computeTint of its size) in root coordinates.
 */
class ChestAnchorReporter(
    private val isRtl: Boolean,
    private val onPlaced: Function1<Any?, *>,
) : Function1<androidx.compose.ui.layout.LayoutCoordinates, Unit> {
    override fun invoke(coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        val size = androidx.compose.ui.unit.IntSize(coordinates.size.width, coordinates.size.height)
        val anchor = CheckInChest.computeTint(isRtl, androidx.compose.ui.geometry.Size(size.width.toFloat(), size.height.toFloat()).packedValue)
        onPlaced.invoke(coordinates.localToRoot(androidx.compose.ui.geometry.Offset(anchor)))
    }
}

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
