package unnamed

/** A request that was not sent or whose answer does not belong to the current session. */
class ApiRequestException(message: String?, cause: Throwable?) : Exception(message, cause)
