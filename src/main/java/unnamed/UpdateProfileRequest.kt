/*
 * Serializable profile-update body in which every field defaults to null, so a request can carry
 * any subset.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(val avatar: String? = null, val nickname: String? = null, val intro: String? = null, val country: String? = null, val interests: InterestTagIds? = null, val birthday: String? = null) {
    companion object
}
