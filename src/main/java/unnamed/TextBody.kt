package unnamed

/** The body of a text message. */
data class TextBody(val text: String) : UploadPayload
