/*
 * Holds the offer plus purchase, price-loading and price-error state.
 */
package unnamed

internal data class Ready(
    val offer: FirstRechargeOfferUiModel,
    val canPurchase: Boolean,
    val isPurchasing: Boolean,
    val isLoadingPrice: Boolean,
    val priceError: UiError?,
) : ReadyStateContract
