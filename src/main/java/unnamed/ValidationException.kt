package unnamed

/** A server answer that breaks the shape the app expects. */
class ValidationException(message: String, cause: Throwable? = null) : Exception(message, cause)
