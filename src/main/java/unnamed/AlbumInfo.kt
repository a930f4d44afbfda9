package unnamed

import kotlinx.serialization.Serializable

/** One photo of a user's album, and the name it is shown under (PhotoUploadController keeps it). */
@Serializable
data class AlbumInfo(val url: String? = null, val displayName: String = "")

/** The uploaded album photo as AddAlbumResponse and PhotoUploadController name it. */
typealias PhotoInfo = AlbumInfo
