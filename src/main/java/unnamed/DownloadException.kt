package unnamed

/** A download failure with its [code]. */
class DownloadException(errorType: DownloadErrorType, message: String) : Exception(message) {
    val code: DownloadErrorType = errorType
}
