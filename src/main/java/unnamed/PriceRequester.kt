/*
 * Fetches and updates an IM message price through a UserInfoApi taken from the handler's
 * transport. Each call runs through scope.f, which yields a Result. A successful result holding
 * null becomes a failure carrying an ApiException.
 */
package unnamed

import java.util.concurrent.CancellationException

class PriceRequester(@JvmField val scope: SessionRequestHandler) {
    @JvmField
    val priceService: UserInfoApi = scope.transport.get(UserInfoApi::class.java)

    suspend fun fetchPrice(): Result<ImMessagePrice> {
        val result = scope.f { priceService.fetchPrice() }
        val error = result.exceptionOrNull()
        // Rethrowing keeps coroutine cancellation propagating instead of returning it as an
        // ordinary failed Result.
        if (error is CancellationException) throw error
        return result.mapCatching { it as ImMessagePrice? ?: throw ApiException("IM Price response data is null", null) }
    }

    suspend fun updatePrice(value: ImPriceUpdateRequest, isBlacklist: Boolean): Result<ImPriceUpdateResult> {
        val result = scope.f { priceService.updatePrice(value, isBlacklist) }
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        return result.mapCatching { it as ImPriceUpdateResult? ?: throw ApiException("IM Price update response data is null", null) }
    }
}
