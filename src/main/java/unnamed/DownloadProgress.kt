package unnamed

/** Bytes written so far and the total, when the server announced one. */
data class DownloadProgress(val downloaded: Long, val total: Long?)
