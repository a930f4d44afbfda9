/*
 * Display model for a recharge product. Its countdown is computed from the seconds left at
 * receipt, minus monotonic time elapsed since receivedAtNanos.
 */
package unnamed

data class RechargeProductUiModel(
    val productId: String,
    val totalCoin: String,
    val originalCoin: String,
    val bonusCoin: String,
    val icon: String,
    val formattedPrice: String,
    val skuType: Int,
    val tagType: Int,
    val tagContent: String,
    val remainingSeconds: Long,
    val receivedAtNanos: Long,
    val skuId: String
) {
    fun computeRemainingSeconds(): Long {
        if (remainingSeconds <= 0) return 0
        // Integer division truncates the result. With remainingSeconds 60 and 2.7 s elapsed,
        // elapsed is 2 and the method returns 58. The coercion keeps a negative clock difference
        // from adding time.
        val elapsed = (System.nanoTime() - receivedAtNanos).coerceAtLeast(0L) / 1_000_000_000L
        val computed = remainingSeconds - elapsed
        return if (computed < 0) 0 else computed
    }
}
