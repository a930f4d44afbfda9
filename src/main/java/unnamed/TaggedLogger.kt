package unnamed

fun taggedLogger(tag: String) = loggerFor(tag)
