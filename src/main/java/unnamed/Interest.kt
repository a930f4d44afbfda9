package unnamed

import kotlinx.serialization.Serializable

/** One interest of a user; the feed matches them by id. */
@Serializable
data class Interest(val name: String = "", val id: Long = 0)
