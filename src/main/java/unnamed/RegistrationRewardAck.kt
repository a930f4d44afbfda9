/*
 * Serializable reward acknowledgement whose fields all default to null when absent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationRewardAck(
    val ackedTime: String? = null,
    val rewardId: String? = null,
    val status: Int? = null
)
