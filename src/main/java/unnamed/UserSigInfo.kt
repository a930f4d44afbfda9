package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What the app's server gives for the IM login: the user's IM id, its signature and the IM app id. */
@Serializable
data class UserSigInfo(
    @SerialName("userId") val userIdString: String = "",
    val userSig: String = "",
    val sdkAppId: Long = 0,
)
