package unnamed

import kotlinx.serialization.Serializable

/** The first-purchase offer: the SKU it sells, the offer id and product, and how long it stays open. */
@Serializable
data class RechargeOffer(
    val product: WalletSubscriptionSku,
    val offer: String? = null,
    val offerProduct: String? = null,
    val availableSeconds: Long? = null,
)
