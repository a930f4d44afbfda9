package unnamed

import kotlinx.serialization.Serializable

/** One photo of a user's album. */
@Serializable
data class AlbumInfo(val url: String? = null)
