package unnamed

import kotlinx.serialization.Serializable

/** The app's server's answer to a signature refresh. */
@Serializable
data class RefreshUserSigResponse(val userSigInfo: UserSigInfo? = null)
