package unnamed

/** HTTP status code of an HTTP error, or null for other errors. */
fun CoreDiagnostics.httpStatusCode(e: Throwable): Int? = (e as? retrofit2.HttpException)?.code()
