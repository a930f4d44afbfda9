/*
 * Bundles a download's byte counts: transferred, expected total if known, and final size.
 */
package unnamed

data class DownloadExecutionResult(
    val downloadedBytes: Long,
    val totalBytes: Long?,
    val finalSize: Long
)
