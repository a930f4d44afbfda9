package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The state of a sign-in reward claim, under the wire names SerializerProvider3 pairs with it. */
@Serializable
@SerialName("com.lorvodor.core.bean.task.SignInRewardState")
enum class ClaimStatus {
    @SerialName("REWARD_STATE_UNSPECIFIED") UNSPECIFIED,
    @SerialName("REWARD_STATE_PENDING") PENDING,
    @SerialName("REWARD_STATE_CREDITED") CREDITED,
    @SerialName("REWARD_STATE_REJECTED") REJECTED,
}
