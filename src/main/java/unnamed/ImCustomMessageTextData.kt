package unnamed

import kotlinx.serialization.Serializable

/** The custom data of a text message. */
@Serializable
data class ImCustomMessageTextData(val text: String = "") : MessageContent()
