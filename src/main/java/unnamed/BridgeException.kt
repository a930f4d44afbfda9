package unnamed

/** A bridge call that failed with a code the page can act on ("USER_INFO_FAILED", "OPEN_FAILED", ...). */
open class BridgeException(val code: String, message: String) : Exception(message)
