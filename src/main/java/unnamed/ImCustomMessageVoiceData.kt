package unnamed

import kotlinx.serialization.Serializable

/**
 * Both defaults make each field optional when decoding.
 */
@Serializable
data class ImCustomMessageVoiceData(
    val url: String = "",
    val durationSeconds: Int = 0
) : MessageContent() {
    /** The decoder's constructor: seen marks url (0x1) and durationSeconds (0x2) as present. */
    constructor(seen: Int, durationSeconds: Int, url: String?) : this(
        if (seen and 0x1 != 0 && url != null) url else "",
        if (seen and 0x2 != 0) durationSeconds else 0,
    )

    companion object
}
