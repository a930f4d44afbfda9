/*
 * Serializable request body holding an avatar string and a gender.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ProfileBasicRequest(
    val avatar: String,
    val gender: Gender,
)
