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
) : MessageContent()
