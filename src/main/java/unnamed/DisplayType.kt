package unnamed

/** SignInRewardView's name for the reward display type. */
typealias DisplayType = RewardDisplayType
