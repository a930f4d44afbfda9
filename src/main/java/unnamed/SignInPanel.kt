/*
 * Serializable state for a sign-in panel, with progress text, status, button text and reward
 * items.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SignInPanel(
    val businessDay: String,
    val title: String,
    val subtitle: String,
    val currentProgress: String,
    val totalProgress: String,
    val status: RewardStatus,
    val buttonText: String,
    val rewardItems: List<SignInRewardItem>,
    val canClaim: Boolean = status == RewardStatus.AVAILABLE,
    val taskKey: String? = null,
)
