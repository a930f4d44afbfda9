package unnamed

/** The kind of a notify message, which the conversation list does not show: IM_MESSAGE_TYPE_NOTIFY. */
object NotifyDestination : MediaType(IMMessageType.IM_MESSAGE_TYPE_NOTIFY.number.toString())
