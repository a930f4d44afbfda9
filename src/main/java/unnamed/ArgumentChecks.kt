package unnamed

/** require's failure paths: an IllegalArgumentException with the given message. */
object ArgumentChecks {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun failNull(message: String): Nothing = throw IllegalArgumentException(message)
}
