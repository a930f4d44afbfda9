package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The state of one day's sign-in reward, under the wire names SerializerProvider3 pairs with it. */
@Serializable
@SerialName("com.lorvodor.core.bean.task.SignInRewardStatus")
enum class SignInRewardStatus {
    @SerialName("SIGN_IN_REWARD_STATUS_UNSPECIFIED") UNSPECIFIED,
    @SerialName("SIGN_IN_REWARD_STATUS_UNAVAILABLE") UNAVAILABLE,
    @SerialName("SIGN_IN_REWARD_STATUS_AVAILABLE") AVAILABLE,
    @SerialName("SIGN_IN_REWARD_STATUS_PENDING") PENDING,
    @SerialName("SIGN_IN_REWARD_STATUS_CLAIMED") CLAIMED,
}
