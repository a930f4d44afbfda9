package unnamed

/** The kind of an SDK file message; the app's message types have none, so it is IM_MESSAGE_TYPE_UNKNOWN. */
object FileMedia : MediaType(IMMessageType.IM_MESSAGE_TYPE_UNKNOWN.number.toString())
