/*
 * Runs one of two catalog requests, chosen by kind: 0 fetches the first-purchase offer and any
 * other value lists the available SKUs. Each branch reads the session, waits for the repository's
 * ready signal, performs the request through the repository and rethrows cancellation. It then
 * validates the payload inside mapCatching, so validation errors become a failed result. Finally
 * it passes that result, together with the session read at the start, to ensureSessionUnchanged.
 */
package unnamed

import java.util.concurrent.CancellationException

class CatalogFetchCoroutine(private val kind: Int, private val repositoryHolder: RemoteRechargeRepository) : suspend (d59) -> Result<Any?> {
    public override suspend fun invoke(scope: d59): Result<Any?> {
        when (kind) {
            0 -> {
                // The session is read before waiting and requesting, and is handed to
                // ensureSessionUnchanged at the end along with the checked result.
                var sessionContext = repositoryHolder.getSession(scope)
                // Suspends until readySignal completes, so no request is sent before it.
                repositoryHolder.readySignal.await()
                val response = RemoteRechargeRepository.performRequest(
                    repositoryHolder,
                    scope,
                    "repository.first_offer.http",
                    "asset/catalog/get_first_purchase_offer",
                    null,
                    CatalogRequestBlock(0, null, repositoryHolder),
                    24,
                )
                val error = response.exceptionOrNull()
                // Cancellation is rethrown instead of being carried in the Result, so the calling
                // coroutine stops rather than seeing an ordinary failure.
                if (error is CancellationException) {
                    throw error
                }
                // Validation failures become a failed result instead of escaping
                val checked = response.mapCatching { value ->
                    val offer = value as RechargeOffer?
                        ?: throw InvalidStateError("First purchase offer contained no data", null)
                    val sku = offer.sku
                    RemoteRechargeRepository.validateSku(sku)
                    // A zero or negative discount fails the offer even when its SKU passed
                    // validateSku.
                    if (sku.discount <= 0) {
                        throw InvalidStateError("First purchase offer has invalid discount", null)
                    }
                    offer
                }
                return repositoryHolder.ensureSessionUnchanged(sessionContext, checked)
            }
            else -> {
                var sessionContext = repositoryHolder.getSession(scope)
                repositoryHolder.readySignal.await()
                val response = RemoteRechargeRepository.performRequest(
                    repositoryHolder,
                    scope,
                    "repository.catalog.http",
                    "asset/catalog/list_available_skus",
                    null,
                    CatalogRequestBlock(1, null, repositoryHolder),
                    24,
                )
                val error = response.exceptionOrNull()
                if (error is CancellationException) {
                    throw error
                }
                val checked = response.mapCatching { value ->
                    val payload = value as AvailableSkusData?
                        ?: throw InvalidStateError("SKU response contained no data", null)
                    // Every SKU is validated, and the first one that throws turns the whole result
                    // into a failure.
                    payload.skus.forEach { RemoteRechargeRepository.validateSku(it) }
                    val productIds = payload.skus.map { it.productId }
                    // Duplicates are found by comparing the set size with the list size: product
                    // ids a, b, a give a set of 2 against 3 SKUs, so the response fails.
                    if (productIds.toSet().size != payload.skus.size) {
                        throw InvalidStateError("SKU productId must be unique", null)
                    }
                    payload
                }
                return repositoryHolder.ensureSessionUnchanged(sessionContext, checked)
            }
        }
    }
}
