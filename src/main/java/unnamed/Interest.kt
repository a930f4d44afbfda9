package unnamed

import kotlinx.serialization.Serializable

/**
 * One interest of a user; the feed matches them by id. isCommon marks, on another user's profile, an interest
 * the signed-in user shares (the chat shows those apart).
 */
@Serializable
data class Interest(val name: String = "", val id: Long = 0, val isCommon: Boolean = false)
