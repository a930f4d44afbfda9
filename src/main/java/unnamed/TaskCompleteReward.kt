/*
 * Serializable reward payload with a first and a second display section, plus a router string and
 * task id, every field defaulting to an empty string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class TaskCompleteReward(
    val firstTitle: String = "",
    val firstSubtitle: String = "",
    val firstIconUrl: String = "",
    val firstButtonText: String = "",
    val secondTitle: String = "",
    val secondIconUrl: String = "",
    val secondAmountText: String = "",
    val secondExplanation: String = "",
    val secondButtonText: String = "",
    val router: String = "",
    val taskId: String = ""
)
