package unnamed

/** The kind of a text message: IM_MESSAGE_TYPE_TEXT. */
object TextMedia : MediaType(IMMessageType.IM_MESSAGE_TYPE_TEXT.number.toString())
