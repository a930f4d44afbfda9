package unnamed

/**
 * At runtime this is a plain String, but it is typed apart from other strings.
 */
@JvmInline
value class DownloadId(val value: String) {
    companion object {
        /** The key the scheduler keeps running jobs under. */
        fun of(value: String): String = DownloadId(value).value
    }
}
