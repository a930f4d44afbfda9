package unnamed

import retrofit2.HttpException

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
