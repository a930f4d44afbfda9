/*
 * Serializable registration state and chosen interests, defaulting to Unspecified, false and
 * empty.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SaveInterestsData(
    val registerStatus: RegisterStatus = RegisterStatus.Unspecified,
    val registerCompleted: Boolean = false,
    val interests: List<String> = emptyList(),
)
