/*
 * Serializable holder of a profile's nickname, birthday and country strings.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ProfileDetailRequest(
    val nickname: String,
    val birthday: String,
    val country: String
)
