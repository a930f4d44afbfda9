package unnamed

/** (part/start owns logging; drop this file if theirs lands.) */
object Logging {
    @JvmStatic
    fun createLogger(tag: String): TaggedLogger = TaggedLogger(tag)
}
