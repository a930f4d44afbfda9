package unnamed

/** An API answer that can't be used: the business code and message the server gave, or why. */
class ApiException(val code: Int, message: String?, cause: Throwable? = null) : Exception(message, cause) {
    constructor(message: String?, cause: Throwable?) : this(0, message, cause)
}
