package unnamed

import kotlinx.serialization.Serializable

/**
 * rewardType and quantity have no defaults, so input must contain them. Quantity is a string, not
 * a number.
 */
@Serializable
data class SignInRewardView(
    /**
     * 展示类型
     */
    val displayType: DisplayType = DisplayType.UNSPECIFIED,
    /**
     * 奖励类型
     */
    val rewardType: String,
    /**
     * 奖励数量
     */
    val quantity: String,
    /**
     * 奖励key
     */
    val resourceKey: String = "",
    /**
     * 奖励图标url
     */
    val iconUrl: String = "",
    /**
     * 展示文案名称
     */
    val displayText: String = "",
)
