/*
 * Serializable reward payload with two titled sections, an amount, a router and a credit time.
 * Every field defaults to empty or zero, so missing keys still decode.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ImTaskCompleteReward(
    val firstTitle: String = "",
    val firstSubtitle: String = "",
    val firstIconUrl: String = "",
    val firstButtonText: String = "",
    val secondTitle: String = "",
    val secondIconUrl: String = "",
    val amountText: String = "",
    val explanation: String = "",
    val secondButtonText: String = "",
    val router: String = "",
    val creditedTime: Long = 0L,
    val taskId: String = "",
)
