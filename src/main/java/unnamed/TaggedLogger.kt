package unnamed

fun taggedLogger(tag: String): TaggedLogger = TaggedLogger(tag)
