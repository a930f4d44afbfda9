package unnamed

// (part/start owns logging; drop this file if theirs lands.) The top-level name some callers use
// for a tagged logger.

fun createLogger(tag: String) = loggerFor(tag)
