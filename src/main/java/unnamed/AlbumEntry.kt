package unnamed

import kotlinx.serialization.Serializable

/** One album picture of a feed user. */
@Serializable
data class AlbumEntry(val url: String? = null)
