package unnamed

typealias ImageWatchdog = DownloadExecutionResult

/** [totalBytes] is the finished file's length, [estimatedTotalBytes] the length the server announced. */
fun ImageWatchdog(downloadedBytes: Long, totalBytes: Long, estimatedTotalBytes: Long?): DownloadExecutionResult =
    DownloadExecutionResult(downloadedBytes, estimatedTotalBytes, totalBytes)
