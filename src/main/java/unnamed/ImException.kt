package unnamed

/** A failure the IM SDK reported, with its error code. */
class ImException(val code: Int, message: String) : Exception(message)
