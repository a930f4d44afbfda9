/*
 * A serializable registration result holding a status, a completion flag and optional user info,
 * each with a default.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class RegisterProfileData(
    val registerStatus: RegisterStatus = RegisterStatus.Unspecified,
    val registerCompleted: Boolean = false,
    val userInfo: AccountUserInfo? = null,
)
