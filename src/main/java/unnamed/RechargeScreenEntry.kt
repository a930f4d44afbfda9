package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.zalriren.lito.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// The recharge screen's entry (RechargeNavKey, lito://recharge). The first commit's screen is Buffer2's (the
// recharge view model, out: its coordinator, catalog sync and purchase tasks stand in three shapes that don't match)
// with PaymentOptionsContent's product cards (PaymentOptionItem). Written from them: the coin
// balance (the balance store, refreshed through RemoteRechargeRepository), the SKUs that RemoteRechargeRepository lists,
// each in the first commit's card (coins, price, a "+N" bonus; the card being bought shows the pay_processing spinner),
// the first-purchase offer (RemoteRechargeRepository.fetchFirstPurchaseOffer) first, as its SKU's card tagged with its text;
// a tap buys the SKU through Play billing (PlayBillingGateway), tracked by the first
// commit's PaymentTracker, and ends with the outcome's text (`purchaseSku`). Buffer2 shows only SKUs that Play billing
// also lists; here they are listed as the server sends them, since no Play Store answers.

/** The recharge screen, on the graph's recharge repository, billing gateway, session and log reporter. */
@Composable
fun RechargeScreenEntry() {
    val context = LocalContext.current
    val app = (context.applicationContext as ComponentOwner).component() as AppComponent
    val repository = app.rechargeRepositoryProvider.get()
    var skus by remember { mutableStateOf<List<PurchaseItem>?>(null) }
    var offer by remember { mutableStateOf<FirstPurchaseOffer?>(null) }
    var failed by remember { mutableStateOf(false) }
    var attempt by remember { mutableIntStateOf(0) }
    LaunchedEffect(attempt) {
        failed = false
        repository.refreshWallet()
        repository.fetchAvailableSkus().onSuccess { skus = it }.onFailure { failed = true }
        // The first-purchase offer, while the server has one for this account (a failure shows none).
        offer = repository.fetchFirstPurchaseOffer().getOrNull()
    }
    val stored by VersionedStateStore.filterFlow.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.recharge), style = MaterialTheme.typography.titleLarge)
        Text("${stringResource(R.string.gift_panel_coin)} ${currentCoinBalance(stored).orEmpty()}", Modifier.padding(vertical = 8.dp))
        val list = skus
        when {
            failed && list == null -> TextButton(onClick = { attempt++ }) { Text(stringResource(R.string.common_retry)) }
            list == null -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            else -> RechargeProducts(list, offer, false)
        }
    }
}

/**
 * The first commit's product card (PaymentOptionItem) for the first-purchase offer, if any (first, tagged with its
 * offer text), and each SKU, three to a row, the one being bought with its spinner; a tap buys it (purchaseSku) and
 * shows the outcome's text. The recharge screen and the low-balance dialog ([compact]) show them.
 */
@Composable
internal fun RechargeProducts(list: List<PurchaseItem>, offer: FirstPurchaseOffer?, compact: Boolean) {
    val context = LocalContext.current
    val app = (context.applicationContext as ComponentOwner).component() as AppComponent
    val messageHost = MessageHostLocal.LocalMessageHost.current
    val scope = rememberCoroutineScope()
    var buying by remember { mutableStateOf(false) }
    var buyingProductId by remember { mutableStateOf<String?>(null) }
    val skus = listOfNotNull(offer?.product) + list
    val products = remember(list, offer) { listOfNotNull(offer?.let(::offerProductOf)) + list.map(::productOf) }
    val card = PaymentOptionItem(products, compact, if (compact) 120f else 178f, { product ->
        if (!buying) {
            buying = true
            buyingProductId = product.productId
            scope.launch {
                val message = purchaseSku(
                    context, skus.first { it.productId == product.productId }, context as? Activity,
                    app.playBillingGatewayProvider.get(), app.rechargeRepositoryProvider.get(), app.sessionStateManagerProvider.get(),
                    app.giftLogReporterProvider.get(),
                )
                buying = false
                buyingProductId = null
                messageHost?.show(message)
            }
        }
    }, 36f, buyingProductId)
    LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth()) {
        items(products.size) { index -> card(this, index, currentComposer, 0) }
    }
}

/** A server SKU as the product card shows it: its coins, bonus and price (no Play price here), no art or tag. */
private fun productOf(sku: PurchaseItem) = RechargeProductUiModel(
    sku.productId, sku.assetIncreaseAmount, sku.assetIncreaseAmount, sku.bonusAmount, "", sku.price, 0, 0, "", 0L, System.nanoTime(), sku.id,
)

/** The first-purchase offer's SKU as the product card shows it, tagged with the offer's text, for as long as it stays open. */
private fun offerProductOf(offer: FirstPurchaseOffer) = productOf(offer.product)
    .copy(tagType = 1, tagContent = offer.offer.orEmpty(), remainingSeconds = offer.availableSeconds ?: 0L)

/**
 * Buys [sku] through Play billing and answers the text of the outcome; the steps are Buffer2's (launchPurchase, its lost
 * LaunchPurchase, onPurchasesUpdated, handlePurchase) on PlayBillingGateway: connect, query the product, launch the
 * flow for the signed-in member, wait for the purchases update; a cancel is recharge_cancel_text01, billing that
 * cannot be reached or has no such product BillingUnavailableError, another failure BillingFailedError; a purchase is
 * confirmed through RemoteRechargeRepository and the wallet refreshed (recharge_success_text1). The payment is tracked
 * by PaymentTracker, which reports its summary once it ends.
 */
internal suspend fun purchaseSku(
    context: Context,
    sku: PurchaseItem,
    activity: Activity?,
    gateway: PlayBillingGateway,
    repository: RemoteRechargeRepository,
    session: SessionStateManager,
    reporter: GiftLogReporter,
): String {
    val memberId = session.currentMemberId()
    val analytics = Analytics(context = "owner=RechargeViewModel productId=${sku.productId} memberId=$memberId")
    val tracker = PaymentTracker(reporter, memberId, session.userIdFlow.value ?: 0L, sku.id, sku.productId, "regular", analytics.traceId)
    fun fail(kind: ErrorState, code: Int, debugMessage: String, stage: String): String {
        tracker.recordBillingError(code, stage, debugMessage, emptyList())
        tracker.endPayment("failure", debugMessage, stage)
        return getStatusText(kind, context)
    }
    try {
        gateway.ensureConnected()
    } catch (error: BillingException) {
        return fail(BillingUnavailableError, error.responseCode, error.debugMessage, "billing_connection")
    }
    val product = gateway.refreshProductSnapshot(listOf(sku.productId), true).getOrNull()?.firstOrNull { it.productId == sku.productId }
        ?: return fail(BillingUnavailableError, BillingResponseCode.ITEM_UNAVAILABLE, "no Play product", "query_play_products")
    tracker.recordPrice(PurchaseRequest(product.formattedPrice, product.priceCurrencyCode, product.priceAmountMicros))
    if (activity == null) return fail(BillingFailedError, BillingResponseCode.DEVELOPER_ERROR, "activity_missing", "purchase_launch")
    val launch = gateway.launchPurchase(activity, product, memberId?.toString())
    if (launch.responseCode == BillingResponseCode.USER_CANCELED) {
        tracker.cancelPurchase(launch.debugMessage)
        return context.getString(R.string.recharge_cancel_text01)
    }
    if (launch.responseCode != BillingResponseCode.OK) return fail(BillingFailedError, launch.responseCode, launch.debugMessage, "purchase_launch")
    val update = gateway.requestFlow.first()
    if (update.responseCode == BillingResponseCode.USER_CANCELED) {
        tracker.cancelPurchase(update.debugMessage)
        return context.getString(R.string.recharge_cancel_text01)
    }
    val bought = update.purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    if (update.responseCode != BillingResponseCode.OK || bought.isEmpty()) {
        return fail(BillingFailedError, update.responseCode, update.debugMessage.orEmpty(), "google_play_callback")
    }
    for (purchase in bought) {
        repository.confirmPurchase(purchase.purchaseToken).onFailure {
            tracker.recordFailure("confirm", it, listOf(purchase.purchaseToken))
            tracker.endPayment("failure", "confirm_failed", "confirm")
            return getStatusText(BillingFailedError, context)
        }
    }
    repository.refreshWallet()
    tracker.endPayment("success", "confirmed", "confirm")
    return context.getString(R.string.recharge_success_text1)
}
