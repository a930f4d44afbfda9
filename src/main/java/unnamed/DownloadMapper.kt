package unnamed

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Converts between download records and download_tasks rows. */
object DownloadMapper {
    val headersSerializer = MapSerializer(String.serializer(), String.serializer())

    /** A new queued row for [spec]; its id is also its dedupe key. */
    fun toEntity(spec: DownloadSpec, now: Long): DownloadRow = DownloadRow(
        id = spec.id,
        dedupeKey = spec.id,
        requestFingerprint = spec.requestFingerprint,
        url = spec.url,
        destinationPath = spec.destination.path,
        tempPath = spec.destination.path + ".part",
        priority = spec.priority.name,
        status = DownloadStatus.QUEUED.name,
        downloadedBytes = 0L,
        totalBytes = null,
        etag = null,
        lastModified = null,
        retryCount = 0,
        lastErrorCode = null,
        lastErrorMessage = null,
        lastErrorResumable = null,
        createdAt = now,
        updatedAt = now,
        finalSize = null,
        expectedSha256 = spec.expectedSha256,
        headersJson = Json.encodeToString(headersSerializer, spec.headers),
        downloadGroup = spec.group.name,
    )

    fun stateName(status: DownloadStatus): String = status.name

    fun statusName(status: DownloadStatus): String = status.name
}

fun DownloadRow.toWorkRecord(): DownloadRecord = DownloadRecord(
    id = id,
    dedupeKey = dedupeKey,
    requestFingerprint = requestFingerprint,
    url = url,
    destinationPath = destinationPath,
    tempPath = tempPath,
    priority = DownloadPriority.valueOf(priority),
    status = DownloadStatus.valueOf(status),
    downloadedBytes = downloadedBytes,
    totalBytes = totalBytes,
    etag = etag,
    lastModified = lastModified,
    retryCount = retryCount,
    lastError = lastErrorCode?.let {
        DownloadError(DownloadErrorType.valueOf(it), lastErrorMessage, lastErrorResumable ?: false)
    },
    createdAt = createdAt,
    updatedAt = updatedAt,
    finalSize = finalSize,
    expectedSha256 = expectedSha256,
    headers = Json.decodeFromString(DownloadMapper.headersSerializer, headersJson),
    group = NamedItem.valueOf(downloadGroup),
)
