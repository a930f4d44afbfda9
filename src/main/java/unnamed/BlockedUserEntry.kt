package unnamed

import kotlinx.serialization.Serializable

/** One entry of the blocked-users answer, as UserRepositoryImpl reads it. */
@Serializable
data class BlockedUserEntry(val targetMid: String = "", val userInfo: UserInfo? = null)
