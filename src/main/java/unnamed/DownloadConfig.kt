package unnamed

import kotlinx.coroutines.coroutineScope

/** The scheduler's download settings are the finalizer: its client, dispatcher and download. */
typealias DownloadConfig = DownloadFinalizer

/** Fetches [record] into its destination, reporting progress on the way. */
suspend fun DownloadFinalizer.download(
    record: DownloadRecord,
    progressHandler: suspend (DownloadProgress) -> Unit,
): DownloadExecutionResult = coroutineScope {
    with(DownloadScope(record, this@download, progressHandler)) { execute() } as DownloadExecutionResult
}
