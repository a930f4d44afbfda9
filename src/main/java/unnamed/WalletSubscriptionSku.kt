package unnamed

import kotlinx.serialization.Serializable

/** A recharge SKU: the store product it is sold as, its price and the coins it adds. */
@Serializable
data class WalletSubscriptionSku(
    val id: String,
    val productId: String,
    val price: String,
    val assetIncreaseAmount: String,
    val bonusAmount: String = "0",
)
