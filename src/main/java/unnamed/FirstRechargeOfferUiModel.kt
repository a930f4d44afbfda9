/*
 * Offer shown for a first recharge, with a countdown measured from when it arrived.
 */
package unnamed

data class FirstRechargeOfferUiModel(
    val title: String,
    val subtitle: String,
    val product: RechargeProductUiModel,
    val originalPrice: String?,
    private val remainingSeconds: Long?,
    private val receivedAtNanos: Long
) {
    fun getRemainingSeconds(): Long {
        val total = remainingSeconds?.takeIf { value -> value > 0 } ?: return 0L
        // Example: 60 seconds received 15.4 s ago gives 15 elapsed seconds and 45 remaining.
        val elapsed = ((System.nanoTime() - receivedAtNanos) / 1_000_000_000L).coerceAtLeast(0L)
        return (total - elapsed).coerceAtLeast(0L)
    }
}
