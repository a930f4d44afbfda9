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
    companion object
}
