package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What an upload is, as the page names it and as the upload address request sends it. */
@Serializable
enum class UploadType {
    @SerialName("image") IMAGE,
    @SerialName("video") VIDEO,
    @SerialName("file") FILE,
}
