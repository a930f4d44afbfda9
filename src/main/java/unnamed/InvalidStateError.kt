package unnamed

/** A state that no longer holds: the session changed under the operation, or data is missing. */
class InvalidStateError(message: String? = null, cause: Throwable? = null) : IllegalStateException(message, cause)
