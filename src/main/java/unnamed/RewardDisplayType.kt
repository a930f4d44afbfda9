package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a sign-in reward is shown, under the wire names SerializerProvider3 pairs with it. */
@Serializable
@SerialName("com.lorvodor.core.bean.task.SignInRewardDisplayType")
enum class RewardDisplayType {
    @SerialName("REWARD_DISPLAY_TYPE_UNSPECIFIED") UNSPECIFIED,
    @SerialName("REWARD_DISPLAY_TYPE_FIXED") FIXED,
    @SerialName("REWARD_DISPLAY_TYPE_RANDOM_BOX") RANDOM_BOX,
    @SerialName("REWARD_DISPLAY_TYPE_REVEALED") REVEALED,
}
