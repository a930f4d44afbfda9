/*
 * Holds a product's id, display texts and optional currency, offer token and micros price.
 */
package unnamed

data class PlayProduct(
    val productId: String,
    val formattedPrice: String,
    val priceCurrencyCode: String?,
    val offerToken: String?,
    val priceAmountMicros: Long?,
    val displayName: String,
    val description: String?
)
