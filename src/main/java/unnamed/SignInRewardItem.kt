package unnamed

import kotlinx.serialization.Serializable

/**
 * Every field is required when decoding, because none has a default value.
 */
@Serializable
data class SignInRewardItem(
  val rewardIndex: Int,
  val rewardId: String,
  val title: String,
  val iconUrl: String,
  val status: SignInRewardStatus,
  val reward: SignInRewardView,
)
