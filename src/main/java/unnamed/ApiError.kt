package unnamed

/** The business error of an API answer (LogConfig converts HTTP 401 answers into it). */
typealias ApiError = ApiException
