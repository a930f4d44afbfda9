package unnamed

/** One row of download_tasks, columns in table order. */
data class DownloadRow(
    val id: String,
    val dedupeKey: String,
    val requestFingerprint: String,
    val url: String,
    val destinationPath: String,
    val tempPath: String,
    val priority: String,
    val status: String,
    val downloadedBytes: Long,
    val totalBytes: Long?,
    val etag: String?,
    val lastModified: String?,
    val retryCount: Int,
    val lastErrorCode: String?,
    val lastErrorMessage: String?,
    val lastErrorResumable: Boolean?,
    val createdAt: Long,
    val updatedAt: Long,
    val finalSize: Long?,
    val expectedSha256: String?,
    val headersJson: String,
    val downloadGroup: String,
)
