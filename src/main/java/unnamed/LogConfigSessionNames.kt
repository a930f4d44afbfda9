package unnamed

// The names the session layer gives LogConfig's error rules.

/** The error's code is one a refreshed token fixes. */
fun LogConfig.Companion.isRetryable(e: Throwable?): Boolean = STATUS_UNUSED_T(e)

/** The error says the session is no longer authorised. */
fun LogConfig.Companion.shouldLogout(e: Throwable?): Boolean = isUnauthorized(e)

fun LogConfig.Companion.asApiException(e: Throwable?): ApiException? = toApiError(e)

fun LogConfig.Companion.wrapNetworkError(e: Exception): Exception = mapNetworkException(e)

fun Throwable.isRetryable(): Boolean = LogConfig.STATUS_UNUSED_T(this)

fun Throwable.toApiError(): ApiException? = LogConfig.toApiError(this)
