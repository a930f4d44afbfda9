package unnamed

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing a key still decodes. Numbers default to 0 and
 * notificationPolicy to null.
 */
@Serializable
data class ImBussAttribute(
    val revenueType: RevenueType = RevenueType.Free,
    val status: ImBussStatus = ImBussStatus.Unknown,
    val paidAmount: Long = 0,
    val incomeAmountLogic: Long = 0,
    val incomeTimeGradients: List<IncomeTimeGradient> = emptyList(),
    val expireAt: Long = 0,
    val incomeAmountActual: Long = 0,
    val payerMid: Long = 0,
    val payeeMid: Long = 0,
    val isQuickReply: Int = 0,
    val subMessageType: ImLevel = ImLevel.None,
    val notificationPolicy: NotificationPolicy? = null,
    val incomeAmountShow: String = "",
    val ext: Map<String, String> = emptyMap(),
    val tips: List<String> = emptyList()
)
