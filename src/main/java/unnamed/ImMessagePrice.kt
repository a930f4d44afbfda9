package unnamed

/**
 * Amount is kept as a String, so its digits are passed on unchanged.
 */
@g58
data class ImMessagePrice(
    val amount: String,
    val assetType: String,
    val priceId: String,
)
