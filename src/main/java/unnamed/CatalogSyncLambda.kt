/*
 * Runs one catalog load as a suspend function on a coroutine scope: it fetches the available SKUs
 * from the auth service, queries billing product details for their ids, matches the two lists and
 * writes the result into the shared Buffer2 store. After each suspending step it checks
 * isRequestCurrent again, so a response that arrives after the scope is cancelled, the session
 * changes or store.requestId changes is logged as skipped and never written. Errors set
 * store.error only while the request is still current and the load is not silent. The finally
 * block marks the catalog as loaded and publishes state whenever the request is still current,
 * whether the load succeeded, failed or returned early.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class CatalogSyncLambda(
    private val store: Buffer2,
    private val request: SessionKey,
    private val refreshBalance: Boolean,
    private val silent: Boolean,
    private val requestId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val startedAt = System.nanoTime()
        store.analytics.log(
            "catalog",
            "start",
            "memberId=${request.memberId} sessionId=${request.sessionId} refreshBalance=$refreshBalance silent=$silent",
        )
        // Set once a non-empty product list was published; otherwise the "end" event is logged.
        var publishedProducts = false
        try {
            val response = try {
                store.authService.fetchAvailableSkus().getOrThrow()
            } catch (error: CancellationException) {
                store.analytics.log("catalog", "cancelled", "operation=list_skus")
                throw error
            } catch (error: Throwable) {
                store.analytics.log(
                    "catalog",
                    "failure",
                    "operation=list_skus errorType=${error.javaClass.simpleName} diagnostics=repository",
                )
                if (isRequestCurrent(scope, store, request, requestId) && !silent) {
                    store.error = CatalogLoadError
                }
                // An early return still runs the finally block, which logs "end" and publishes
                // state if the request is current.
                return
            }
            if (!isRequestCurrent(scope, store, request, requestId)) {
                store.analytics.log("catalog", "skipped", "reason=stale_request operation=list_skus")
                return
            }
            val matchStartedAt = System.nanoTime()
            // An empty SKU list clears the products and sets EmptyCatalogError even when silent is
            // true, unlike the other failures.
            if (response.skus.isEmpty()) {
                store.analytics.log("catalog", "failure", "reason=empty_catalog")
                store.products = emptyList()
                store.error = EmptyCatalogError
                return
            }
            val playProducts = try {
                val productIds = response.skus.map { it.productId }
                store.collectionHelper.queryProductDetails(productIds).getOrThrow()
            } catch (error: CancellationException) {
                store.analytics.log("catalog", "cancelled", "operation=query_play_products")
                throw error
            } catch (error: Throwable) {
                store.analytics.log(
                    "catalog",
                    "failure",
                    "operation=query_play_products errorType=${error.javaClass.simpleName} diagnostics=billing",
                )
                if (isRequestCurrent(scope, store, request, requestId) && !silent) {
                    val billingError = BillingUnavailableError
                    // The error field is set only when no previously loaded products are left to
                    // show; setError with false is called in both cases.
                    if (store.products.isEmpty()) {
                        store.error = billingError
                    }
                    store.setError(billingError, false)
                }
                return
            }
            if (!isRequestCurrent(scope, store, request, requestId)) {
                store.analytics.log("catalog", "skipped", "reason=stale_request operation=query_play_products")
                return
            }
            val skus = response.skus
            val matchedProducts = matchCatalogProducts(skus, playProducts, matchStartedAt)
            val event = if (matchedProducts.isEmpty()) "failure" else "success"
            // Example: SKUs [a, b, b, c] with billing products [a, c] give missingProductIds [b,
            // b], because subtracting a set removes only the ids the set contains.
            val missingProductIds = skus.map { it.productId } - playProducts.map { it.productId }.toSet()
            val elapsedMs = (System.nanoTime() - startedAt) / 1_000_000
            val sessionCurrent = store.isSessionCurrent(request)
            store.analytics.log(
                "catalog",
                event,
                "skuCount=${skus.size} playCount=${playProducts.size} matchedCount=${matchedProducts.size} missingProductIds=$missingProductIds elapsedMs=$elapsedMs sessionCurrent=$sessionCurrent",
            )
            // With no matched products this stays false, so the finally block also logs "end"
            // after the failure event.
            publishedProducts = matchedProducts.isNotEmpty()
            store.products = matchedProducts
            store.error = null
            if (matchedProducts.isEmpty() && !silent) {
                store.setError(NoMatchingProductsError, false)
            }
        } finally {
            if (!publishedProducts) {
                store.analytics.log(
                    "catalog",
                    "end",
                    "elapsedMs=${(System.nanoTime() - startedAt) / 1_000_000} sessionCurrent=${store.isSessionCurrent(request)}",
                )
            }
            if (isRequestCurrent(scope, store, request, requestId)) {
                store.catalogLoaded = true
                store.publishState()
            }
        }
    }

    /**
     * Called after each suspension point and again in finally, because the scope, the session and
     * store.requestId can all change while a fetch is suspended.
     */
    companion object {
        // A result may only be applied while the coroutine runs for the current session and request.
        @JvmStatic
        fun isRequestCurrent(scope: CoroutineScope, store: Buffer2, request: SessionKey, requestId: String): Boolean =
            scope.isActive && store.isSessionCurrent(request) && requestId == store.requestId
    }
}
