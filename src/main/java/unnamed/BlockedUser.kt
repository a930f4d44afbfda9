package unnamed

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to these defaults; avatarUrl becomes an empty string, not null.
 */
@Serializable
data class BlockedUser(val userId: Long = 0, val nickname: String = "", val avatarUrl: String? = "", val accountStatus: AccountStatus? = null)
