package unnamed

/** The kind of an image message: IM_MESSAGE_TYPE_IMAGE. */
object ImageMedia : MediaType(IMMessageType.IM_MESSAGE_TYPE_IMAGE.number.toString())
