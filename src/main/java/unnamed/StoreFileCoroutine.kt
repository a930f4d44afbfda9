package unnamed

import java.io.File

internal suspend fun FileStore.resolveStoredFile(request: FileRequest): File? {
    val r = resolveResource(request, DownloadPriority.HIGH)
    val dest = request.destination
    if (dest != null) {
        // A requested destination that already holds a valid copy is returned without a lookup.
        val cached = dest.takeIf { isCachedFileValid(it, r.expectedSha256) }
        if (cached != null) return cached
    }

    val record = config.fetchRecord(r)
    // Only a succeeded record counts; a pending or failed download yields null, never a partial
    // file.
    if (record == null || record.status != DownloadStatus.SUCCEEDED) return null
    val file = File(record.path)
    // The file must match the resource's expected hash and the final size stored in its record.
    return file.takeIf { isCachedFileValid(it, r.expectedSha256, record.finalSize) }
}

internal suspend fun FileStore.invalidateResource(request: FileRequest) {
    val resource = resolveResource(request, DownloadPriority.HIGH)
    config.fetchRecord(resource)?.let { config.removeRecord(it.key) }
    // Removes both the finished file and any partial download next to it.
    listOf(resource.destination, File(resource.destination.path.concatStrings(".part")))
        .forEach { candidate ->
            if (candidate.exists() && !candidate.delete()) {
                // By this point the record is already removed, so a failed delete leaves files
                // with no record.
                throw DownloadException(ErrorCode.DISK, "Cannot invalidate managed resource")
            }
        }
}
