package unnamed

/** The kind of a custom chat message: messageType is the IMMessageType number written as text. */
data class MediaType(val messageType: String)
