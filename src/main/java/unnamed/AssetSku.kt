package unnamed

import kotlinx.serialization.Serializable

/**
 * A recharge SKU of AssetSkuSerializer's generation ("com.lorvodor.core.bean.payment.AssetSku"): the
 * coins it adds as strings, its art, tag and discount. RechargeProductUiModel shows these fields; the
 * built RemoteRechargeRepository lists another shape (PurchaseItem = WalletSubscriptionSku).
 */
@Serializable(with = AssetSkuSerializer::class)
data class AssetSku(
    val id: String,
    val productId: String,
    val originalCoin: String,
    val bonusCoin: String,
    val totalCoin: String,
    val icon: String = "",
    val skuType: Int = 0,
    val tagType: Int = 0,
    val tagContent: String = "",
    val discountMultiplier: Int = 1,
    val remainingSeconds: Long = 0L,
)
