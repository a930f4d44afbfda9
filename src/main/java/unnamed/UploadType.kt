package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What an upload carries; the wire names are the ones UploadOptionsParser reads ("image", "video", "file"). */
@Serializable
enum class UploadType {
    @SerialName("image") IMAGE,
    @SerialName("video") VIDEO,
    @SerialName("file") FILE,
}
