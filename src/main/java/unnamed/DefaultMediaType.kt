package unnamed

/** The kind of a conversation's last message when it has none: IM_MESSAGE_TYPE_UNKNOWN. */
object DefaultMediaType : MediaType(IMMessageType.IM_MESSAGE_TYPE_UNKNOWN.number.toString())
