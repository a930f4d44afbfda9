package unnamed

/** The download scheduler's store is the download manager; these are the names the scheduler calls. */
typealias DatabaseStore = DownloadManager

suspend fun DownloadManager.findTask(taskId: String): DownloadRecord? = findRecord(taskId)

suspend fun DownloadManager.updateStatus(taskId: String, status: DownloadStatus): Boolean =
    DownloadManager.setStatusNow(this, DownloadId(taskId), status)

suspend fun DownloadManager.claimNext(now: Long, enabledGroups: List<NamedItem>, activeTaskIds: Set<String>): DownloadRecord? =
    findTask(now, enabledGroups, activeTaskIds.mapTo(linkedSetOf()) { DownloadId(it) })

suspend fun DownloadManager.updateProgress(taskId: String, progress: DownloadProgress): Boolean =
    updateProgress(DownloadId(taskId), progress.downloaded, progress.total, progress.downloaded, System.currentTimeMillis())

suspend fun DownloadManager.markSucceeded(taskId: String, downloadedBytes: Long, totalBytes: Long?, finalSize: Long, now: Long): Boolean =
    dao.markSucceeded(taskId, downloadedBytes, totalBytes, finalSize, now) > 0

suspend fun DownloadManager.markFailed(taskId: String, error: DownloadError, now: Long): Boolean =
    recordError(DownloadId(taskId), error, now)

suspend fun DownloadManager.requeueInactive(activeTaskIds: Set<String>): Int =
    DownloadManager.requeueRunning(this, activeTaskIds.mapTo(linkedSetOf()) { DownloadId(it) })

suspend fun DownloadManager.updateValidators(id: String, etag: String?, lastModified: String?): Boolean =
    dao.updateValidators(id, etag, lastModified) > 0
