package unnamed

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that lacks any of them.
 */
@Serializable
data class ImCustomMessageImageData(
    public val url: String = "",
    public val thumbnailUrl: String = "",
    public val width: Int = 0,
    public val height: Int = 0,
) : MessageContent() {
    /** The decoder's constructor: seen marks url, thumbnailUrl, width and height (0x1 to 0x8) as present. */
    constructor(seen: Int, width: Int, height: Int, url: String?, thumbnailUrl: String?) : this(
        if (seen and 0x1 != 0 && url != null) url else "",
        if (seen and 0x2 != 0 && thumbnailUrl != null) thumbnailUrl else "",
        if (seen and 0x4 != 0) width else 0,
        if (seen and 0x8 != 0) height else 0,
    )
}
