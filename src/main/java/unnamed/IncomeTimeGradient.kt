package unnamed

import kotlinx.serialization.Serializable

/** One step of a paid message's income: the amount counted if the reply comes before expireAt. */
@Serializable
data class IncomeTimeGradient(val expireAt: Long = 0, val incomeAmountLogic: Long = 0)
