package unnamed

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to these defaults; avatarUrl becomes an empty string, not null.
 */
@Serializable(with = BlockedUserSerializer::class)
data class BlockedUser(val userId: Long = 0, val nickname: String = "", val avatarUrl: String? = "", val accountStatus: AccountStatus? = null) {
    /** The serializer's constructor: bit i of [seen] is set for each element i that was read. */
    constructor(seen: Int, userId: Long, nickname: String?, avatarUrl: String?, accountStatus: AccountStatus?) : this(
        userId,
        if (seen and 2 != 0) nickname!! else "",
        if (seen and 4 != 0) avatarUrl else "",
        accountStatus,
    )
}
