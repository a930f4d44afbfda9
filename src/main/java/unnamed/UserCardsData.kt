package unnamed

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON lacking any of them still decodes.
 */
@Serializable
data class UserCardsData(
    val currentUser: UserInfo = UserInfo(),
    val targetUsers: List<UserInfo> = emptyList(),
    val missingMids: List<Long> = emptyList()
)
