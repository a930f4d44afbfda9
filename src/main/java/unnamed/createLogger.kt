package unnamed

// The top-level name some callers use for a tagged logger.

fun createLogger(tag: String) = loggerFor(tag)
