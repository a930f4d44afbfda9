package unnamed

/**
 * At runtime this is a plain String, but it is typed apart from other strings.
 */
@JvmInline
value class DownloadId(val value: String)
