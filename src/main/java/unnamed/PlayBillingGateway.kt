/*
 * Wraps a Play Billing client for subscriptions behind coroutine calls that each log a start event
 * and an outcome through an Analytics logger. ensureConnected serializes connection attempts with
 * a mutex and suspends until the client's setup callback reports success or failure, publishing
 * READY or DISCONNECTED on connectionStates. refreshProductSnapshot queries product details and,
 * when asked, caches them together with the logger in use. launchPurchase later builds its billing
 * flow from that cache and records a pendingLaunch key while the flow starts. requests is handed
 * to the client builder and exposed as requestFlow.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PlayBillingGateway(context: Context) : CollectionRequestHelper {
    /**
     * Fallback logger for launches whose product has no logger cached in loggersByProduct.
     */
    private val defaultLogger = Analytics(10, null, "owner=PlayBillingGateway")
    /**
     * Lazy initialization matters here: requests is declared below, so building the client eagerly
     * during construction would read it before it is assigned.
     */
    val billingClient: BillingClient by lazy {
        AppIO(context, InterfaceHelpers4(defaultLogger, requests)).build()
    }
    /**
     * Held for the whole connection attempt, so concurrent callers cannot start two connections; a
     * caller that waits then sees isReady and returns at once.
     */
    private val connector = Mutex()
    private val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    /**
     * extraBufferCapacity of 16 lets up to 16 emissions buffer without suspending the emitter when
     * collectors are slow.
     */
    private val requests = MutableSharedFlow<CollectionRequestHelper.Request>(extraBufferCapacity = 16)
    /**
     * Filled only by refreshProductSnapshot with retainForPurchase true; launchPurchase answers
     * ITEM_UNAVAILABLE for any id missing here.
     */
    @JvmField internal val productDetailsById = linkedMapOf<String, ProductDetails>()
    /**
     * Written alongside productDetailsById, so both maps share the same product ids.
     */
    @JvmField internal val loggersByProduct = linkedMapOf<String, Analytics>()
    /**
     * Compared by identity, so a launch clears it only while it still holds that launch's own
     * Pair.
     */
    private var pendingLaunch: Pair<String, Analytics>? = null

    val connectionStates: StateFlow<ConnectionState> = connectionState.asStateFlow()

    val requestFlow: SharedFlow<CollectionRequestHelper.Request> = requests.asSharedFlow()

    fun launchPurchase(
        activity: Activity,
        product: PlayProduct,
        obfuscatedAccountId: String?,
    ): BillingLaunchResult {
        val logger = loggersByProduct[product.productId] ?: defaultLogger
        val launchKey = product.productId to logger
        // The raw account id and offer token go to every log event of this launch as
        // sensitiveValues. The message text itself carries only the account hash and whether a
        // token exists.
        val sensitiveValues = listOfNotNull(obfuscatedAccountId, product.offerToken)
        logger.logEvent(
            "billing.launch",
            "start",
            "productId=${product.productId} accountHash=${Analytics.hashAccount(obfuscatedAccountId)}" +
                " offerTokenPresent=${product.offerToken != null}",
            sensitiveValues = sensitiveValues,
        )
        return try {
            val productDetails = BillingFlowParams.ProductDetailsParams.newBuilder()
            val details = productDetailsById[product.productId]
            // Returns without touching the billing client when no cached details exist for this
            // product.
            if (details == null) {
                val unavailable =
                    BillingLaunchResult(
                        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                        "Product details are unavailable",
                    )
                logger.logEvent(
                    "billing.launch",
                    "failure",
                    "productId=${product.productId} responseCode=${unavailable.responseCode}" +
                        " debugMessage=${unavailable.debugMessage}",
                    sensitiveValues = sensitiveValues,
                )
                return unavailable
            }
            productDetails.setProductDetails(details)
            product.offerToken?.let(productDetails::setOfferToken)
            val productParams = listOf(productDetails.build())
            val flowParams =
                BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(productParams)
                    .apply {
                        if (obfuscatedAccountId != null) {
                            setObfuscatedAccountId(obfuscatedAccountId)
                        }
                    }.build()
            // Set before launchBillingFlow and cleared below on a non-OK code or an exception, so
            // it remains set only after an OK launch.
            pendingLaunch = launchKey
            val result = billingClient.launchBillingFlow(activity, flowParams)
            if (result.responseCode != BillingClient.BillingResponseCode.OK && pendingLaunch === launchKey) {
                pendingLaunch = null
            }
            // OK maps to success and USER_CANCELED to cancelled. Every other code is logged as
            // failure but is still returned to the caller.
            val outcome =
                when (result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> "success"
                    BillingClient.BillingResponseCode.USER_CANCELED -> "cancelled"
                    else -> "failure"
                }
            logger.logEvent(
                "billing.launch",
                outcome,
                "productId=${product.productId} responseCode=${result.responseCode}" +
                    " debugMessage=${result.debugMessage}",
                sensitiveValues = sensitiveValues,
            )
            BillingLaunchResult(result.responseCode, result.debugMessage)
        } catch (cause: CancellationException) {
            if (pendingLaunch === launchKey) pendingLaunch = null
            logger.logEvent("billing.launch", "cancelled", "productId=${product.productId}", cause, sensitiveValues)
            throw cause
        } catch (throwable: Throwable) {
            if (pendingLaunch === launchKey) pendingLaunch = null
            logger.logEvent("billing.launch", "exception", "productId=${product.productId}", throwable, sensitiveValues)
            throw throwable
        }
    }

    suspend fun ensureConnected() {
        // Analytics also serves as a coroutine context element: a caller can install one to route
        // these logs, and otherwise a fresh logger is made.
        val logger = coroutineContext[Analytics] ?: Analytics(10, null, "owner=PlayBillingGateway")
        try {
            connector.withLock {
                // The return is non-local: it leaves ensureConnected and releases the lock without
                // logging a start event.
                if (billingClient.isReady) {
                    connectionState.value = ConnectionState.READY
                    return
                }
                logger.logEvent(
                    "billing.connection",
                    "start",
                    "state=${connectionState.value} autoReconnect=true",
                )
                coroutineScope {
                    // Suspends until a listener callback, a synchronous throw from startConnection
                    // or cancellation completes the continuation.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val listener =
                            object : BillingClientStateListener {
                                override fun onBillingSetupFinished(result: BillingResult) {
                                    // A setup result other than OK marks the state DISCONNECTED
                                    // and fails the wait with a BillingException carrying the
                                    // response code.
                                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                                        connectionState.value = ConnectionState.DISCONNECTED
                                        continuation.resumeWithException(
                                            BillingException(
                                                result.responseCode,
                                                result.debugMessage.orEmpty(),
                                            ),
                                        )
                                        return
                                    }
                                    connectionState.value = ConnectionState.READY
                                    logger.logEvent(
                                        "billing.connection",
                                        "success",
                                        "state=${connectionState.value}",
                                    )
                                    if (continuation.isActive) continuation.resume(Unit)
                                }

                                // A disconnect before setup has resumed the continuation fails it
                                // with SERVICE_DISCONNECTED; after that, only the state flow
                                // changes.
                                override fun onBillingServiceDisconnected() {
                                    connectionState.value = ConnectionState.DISCONNECTED
                                    if (continuation.isActive) {
                                        continuation.resumeWithException(
                                            BillingException(
                                                responseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                                                debugMessage = "Play billing disconnected before setup completed",
                                            ),
                                        )
                                    }
                                }
                            }
                        // Cancelling the waiting coroutine ends the client connection and marks
                        // the state DISCONNECTED.
                        continuation.invokeOnCancellation {
                            billingClient.endConnection()
                            connectionState.value = ConnectionState.DISCONNECTED
                        }
                        try {
                            billingClient.startConnection(listener)
                        } catch (throwable: Throwable) {
                            connectionState.value = ConnectionState.DISCONNECTED
                            if (continuation.isActive) continuation.resumeWithException(throwable)
                        }
                    }
                }
            }
        } catch (cause: CancellationException) {
            logger.logEvent("billing.connection", "cancelled", "state=${connectionState.value}", cause)
            throw cause
        } catch (throwable: Throwable) {
            logger.logEvent("billing.connection", "exception", "state=${connectionState.value}", throwable)
            throw throwable
        }
    }

    /**
     * Java callers see this method as queryProducts.
     */
    @JvmName("queryProducts")
    suspend fun refreshProductSnapshot(
        productIds: List<String>,
        retainForPurchase: Boolean,
    ): Result<List<PlayProduct>> {
        val sensitiveValues = ArrayList<String>()
        return performLogged(
            "billing.products.query",
            "productIds=$productIds retainForPurchase=$retainForPurchase",
            sensitiveValues,
        ) { logger ->
            val queryParams =
                QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(
                        productIds.map { productId ->
                            QueryProductDetailsParams.Product
                                .newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        },
                    ).build()
            val result = billingClient.queryProductDetails(queryParams)
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                // Throwing here lets performLogged log the failure and return it as
                // Result.failure.
                throw BillingException(result.billingResult.responseCode, result.billingResult.debugMessage.orEmpty())
            }
            // A null details list is treated as empty, which gives an empty success.
            val productDetails = result.productDetailsList.orEmpty()
            if (retainForPurchase) {
                // Cached details replace any earlier entry for the same id, and the current logger
                // is stored so the later launch logs to it.
                productDetails.forEach { detail ->
                    productDetailsById[detail.productId] = detail
                    loggersByProduct[detail.productId] = logger
                }
            }
            productDetails.map { details ->
                val offer = details.subscriptionOfferDetails?.firstOrNull()
                // Offer tokens join the same sensitiveValues list that performLogged passes to its
                // cancelled or exception events.
                offer?.offerToken?.let(sensitiveValues::add)
                PlayProduct(
                    productId = details.productId,
                    displayName = details.title,
                    description = details.description,
                    priceCurrencyCode = null,
                    priceAmountMicros = null,
                    formattedPrice =
                        if (details.productType == BillingClient.ProductType.SUBS) {
                            offer?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice.orEmpty()
                        } else {
                            details.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
                        },
                    offerToken = offer?.offerToken,
                )
            }
        }
    }

    suspend fun querySubscriptionPurchases(): Result<List<Purchase>> {
        val sensitiveValues = ArrayList<String>()
        return performLogged("billing.purchases.query", "", sensitiveValues) {
            val result =
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams
                        .newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                )
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                throw BillingException(
                    responseCode = result.billingResult.responseCode,
                    debugMessage = result.billingResult.debugMessage.orEmpty(),
                )
            }
            // onEach returns the same list while recording each purchase token as sensitive.
            result.purchasesList.onEach { purchase -> sensitiveValues.add(purchase.purchaseToken) }
        }
    }

    private suspend fun <T> performLogged(
        channel: String,
        message: String,
        sensitiveValues: ArrayList<String>,
        block: suspend (Analytics) -> T,
    ): Result<T> {
        // Uses the same context lookup as ensureConnected, and passes the chosen logger into
        // block.
        val logger = coroutineContext[Analytics] ?: Analytics(10, null, "owner=PlayBillingGateway")
        logger.logEvent(channel, "start", message, sensitiveValues = sensitiveValues)
        return try {
            // No success event is logged: only start, cancelled and exception events are.
            Result.success(block(logger))
        } catch (cause: CancellationException) {
            logger.logEvent(channel, "cancelled", message, cause, sensitiveValues)
            // Cancellation is rethrown so it keeps propagating; any other throwable becomes
            // Result.failure after it is logged.
            throw cause
        } catch (throwable: Throwable) {
            logger.logEvent(channel, "exception", message, throwable, sensitiveValues)
            Result.failure(throwable)
        }
    }

    companion object {
        /**
         * Takes only the first product id, or an empty string if the purchase lists none; states
         * other than PURCHASED and PENDING map to UNSPECIFIED.
         */
        fun mapPurchase(purchase: Purchase): ConversionResult =
            ConversionResult(
                productId = purchase.products.firstOrNull().orEmpty(),
                purchaseToken = purchase.purchaseToken,
                purchaseState =
                    when (purchase.purchaseState) {
                        Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
                        Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
                        else -> PurchaseState.UNSPECIFIED
                    },
                quantity = purchase.quantity,
                obfuscatedAccountId = purchase.accountIdentifiers?.obfuscatedAccountId,
            )
    }
}
