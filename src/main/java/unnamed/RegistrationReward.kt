/*
 * Serializable reward record whose six fields are all nullable and default to null, so any may be
 * missing.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationReward(
    val amount: String? = null,
    val assetType: String? = null,
    val creditedTime: String? = null,
    val reward: TaskCompleteReward? = null,
    val rewardId: String? = null,
    val status: Int? = null,
)
