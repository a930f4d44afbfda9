package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** One picture (or other media) of a moment; moment content and the detail key carry them. */
@Serializable(with = MomentResourceSerializer::class)
data class MomentResource(
    val type: MediaTypeTag = MediaTypeTag.UNSPECIFIED,
    val url: String? = null,
    val previewUrl: String? = null,
    val width: Int? = null,
    val height: Int? = null,
) {
    /** The serializer's constructor: bit 0x1 of seen marks type as read (the others default to null). */
    constructor(seen: Int, type: MediaTypeTag?, url: String?, previewUrl: String?, width: Int?, height: Int?) : this(
        if (seen and 0x1 != 0) type as MediaTypeTag else MediaTypeTag.UNSPECIFIED,
        url,
        previewUrl,
        width,
        height,
    )
}

typealias MomentResourceData = MomentResource
typealias MediaResource = MomentResource

/** What kind of media a moment resource is. */
@Serializable
enum class MediaTypeTag { UNSPECIFIED, IMAGE }

val MediaTypeTagSerializer: KSerializer<MediaTypeTag> = MediaTypeTag.serializer()
