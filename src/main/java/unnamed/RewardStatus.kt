package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The state of the sign-in panel, under the wire names SerializerProvider3 pairs with it. */
@Serializable
@SerialName("com.lorvodor.core.bean.task.SignInPanelStatus")
enum class RewardStatus {
    @SerialName("SIGN_IN_PANEL_STATUS_UNSPECIFIED") UNSPECIFIED,
    @SerialName("SIGN_IN_PANEL_STATUS_AVAILABLE") AVAILABLE,
    @SerialName("SIGN_IN_PANEL_STATUS_PENDING") PENDING,
    @SerialName("SIGN_IN_PANEL_STATUS_CLAIMED_TODAY") CLAIMED_TODAY,
    @SerialName("SIGN_IN_PANEL_STATUS_EXPIRED") EXPIRED,
    @SerialName("SIGN_IN_PANEL_STATUS_COMPLETED") COMPLETED,
}
