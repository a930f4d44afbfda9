package unnamed

import kotlinx.serialization.Serializable

/** The custom data of a chat message (ImCustomMessageCustomData): one subclass per kind of content. */
@Serializable
sealed class MessageContent
