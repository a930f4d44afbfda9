package unnamed

/**
 * A Play purchase reduced to what the payment flow confirms with the server (PlayBillingGateway.
 * mapPurchase builds it); state and accountId are its purchaseState and obfuscated account id.
 */
data class Purchase2(
    val productId: String,
    val purchaseToken: String,
    val purchaseState: PurchaseState,
    val quantity: Int,
    val obfuscatedAccountId: String?,
) {
    val state: PurchaseState get() = purchaseState

    val accountId: String? get() = obfuscatedAccountId
}
