package unnamed

/** Lifecycle of a row in download_tasks; stored by name. */
enum class DownloadStatus {
    QUEUED,
    RUNNING,
    PAUSED,
    SUCCEEDED,
    FAILED,
    CANCELED,
}
