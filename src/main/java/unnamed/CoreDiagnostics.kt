package unnamed

/** (part/start owns logging; drop this file if theirs lands.) */
object CoreDiagnostics {
    /** The log threshold, under the name the push code reads. */
    @JvmStatic
    val minLogLevel: Int
        get() = LogSettings.minPriority

    /** HTTP status code of an HTTP error, or null for other errors. */
    @JvmStatic
    fun httpStatusCode(e: Throwable): Int? = (e as? retrofit2.HttpException)?.code()
}
