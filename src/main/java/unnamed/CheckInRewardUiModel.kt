/*
 * Bundles the display text, icon, reward id, deeplink, diamond flag and optional opening for one
 * check-in reward.
 */
package unnamed

data class CheckInRewardUiModel(
  val title: String,
  val iconUrl: String,
  val content: String,
  val description: String,
  val buttonText: String,
  val rewardId: String,
  val deeplink: String,
  val isDiamondReward: Boolean,
  val progressText: String,
  val opening: SignInOpening?
)
