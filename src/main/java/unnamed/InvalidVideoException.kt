package unnamed

/** The picked file is not a video that can be uploaded. */
class InvalidVideoException(message: String) : Exception(message)
