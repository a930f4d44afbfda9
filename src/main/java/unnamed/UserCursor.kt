package unnamed

import kotlinx.serialization.Serializable

/** Where the blocked-users list goes on: after the entry of this target. */
@Serializable
data class UserCursor(val targetMid: String = "")
