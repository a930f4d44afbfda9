package unnamed

import kotlinx.serialization.Serializable

/** Asks the app's server for a new IM signature valid for expireDays days. */
@Serializable
data class RefreshUserSigRequest(val expireDays: Int)
