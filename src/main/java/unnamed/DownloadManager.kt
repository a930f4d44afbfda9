/*
 * DownloadManager normalizes download requests into records keyed by a SHA-256 of the normalized
 * URL, canonical destination path and expected hash, then creates, reuses, updates and deletes the
 * matching rows through the DAO. buildTask and runLocked share one Mutex and both pass the request
 * through buildRecord before writing. buildTask returns an existing row when one is found, but a
 * succeeded row whose file no longer validates has its files removed and is requeued. The status,
 * progress, error and filter setters return true only when the DAO reports at least one changed
 * row. Companion helpers verify finished files by size and hash, and requeue running rows.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.net.URI
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DownloadManager(val dao: DownloadDao) {
  /**
   * The lock stops two concurrent calls for the same request from both missing the lookup and both
   * inserting. The IO dispatcher covers the file checks and deletions in reuseExisting.
   */
  suspend fun buildTask(request: DownloadRequest): DownloadRecord = mutex.withLock {
    withContext(Dispatchers.IO) {
      val r = buildRecord(request)

      val existing = dao.findByDedupeKey(r.id)

      if (existing != null) {
        reuseExisting(existing, r, System.currentTimeMillis())
      } else {
        dao.upsert(DownloadMapper.toEntity(r, now = System.currentTimeMillis()))
        // The row is read back after the upsert so the returned record holds the values the DAO
        // stored. The !! throws if that row cannot be found.
        dao.findByDedupeKey(r.id)!!.toWorkRecord()
      }
    }
  }

  /**
   * A false result means no row matched the id.
   */
  suspend fun setStatus(id: DownloadId, status: DownloadStatus, now: Long): Boolean = dao.setStatus(id.value, DownloadMapper.stateName(status), now) > 0

  suspend fun updateProgress(
    request: DownloadId,
    received: Long,
    total: Long?,
    cachedBytes: Long,
    now: Long,
  ): Boolean =
    dao.updateProgress(
      selectedId = request.value,
      downloadedBytes = received,
      totalBytes = total,
      downloadedBytesCached = cachedBytes,
      now = now,
    ) > 0

  /**
   * The error code is stored by enum name, along with the message and the resumable flag.
   */
  suspend fun recordError(id: DownloadId, error: DownloadError, now: Long): Boolean =
    dao.markError(
      selectedId = id.value,
      errorCode = error.code.name,
      errorMessage = error.message,
      resumable = error.resumable,
      now = now,
    ) > 0

  /**
   * Groups and active ids are passed to the DAO as plain names and values. Null means selectNext
   * returned no row.
   */
  suspend fun findTask(now: Long, retained: List<NamedItem>, active: Set<DownloadId>): DownloadRecord? {
    val groupNames = retained.map { it.name }
    val activeIds = active.mapTo(linkedSetOf()) { it.value }

    return dao.selectNext(now, groupNames, activeIds)?.toWorkRecord()
  }

  /**
   * Unlike buildTask, this upserts without consulting an existing row. Any failure, including a
   * rejected request from buildRecord, comes back as a failed Result instead of being thrown.
   */
  suspend fun runLocked(request: DownloadRequest, now: Long): Result<DownloadId?> = mutex.withLock {
    op {
      val r = buildRecord(request)

      dao.upsert(DownloadMapper.toEntity(r, now = now))

      DownloadId(dao.findByDedupeKey(r.id)!!.requestFingerprint)
    }
  }

  suspend fun markByFilter(selectedId: DownloadId, filter: DownloadStatus, now: Long): Boolean = dao.markProgr(DownloadMapper.statusName(filter), now, selectedId.value) > 0

  suspend fun reuseExisting(
    existing: DownloadRow,
    input: DownloadSpec,
    now: Long,
  ): DownloadRecord {
    // A row already stored under this key with a different fingerprint is rejected rather than
    // overwritten.
    if (existing.requestFingerprint != input.requestFingerprint) {
      throw DownloadException(DownloadErrorCode.DEDUPE_KEY_CONFLICT, "Dedupe key already belongs to a different download request")
    }

    val task = existing.toWorkRecord()

    // Only a SUCCEEDED task whose file fails isFileValid falls through. Every other task is
    // returned unchanged.
    if (task.status != DownloadStatus.SUCCEEDED || isFileValid(task)) {
      return task
    }

    File(task.destinationPath).delete()
    File(task.tempPath).delete()

    dao.requeue(task.id, now)

    // The row is re-read so the caller sees the requeued state.
    return checkNotNull(dao.findByDedupeKey(task.id)).toWorkRecord()
  }

  suspend fun deleteByDedupeKey(dedupeKey: String, deleteFiles: Boolean): Boolean {
    // The row is loaded before deletion because its file paths are needed afterward.
    val existing = dao.findByDedupeKey(dedupeKey) ?: return false
    val deleted = existing.toWorkRecord()

    val deletedRows = dao.deleteByDedupeKey(dedupeKey)

    // Files are removed only when a row was actually deleted and the caller asked for it.
    if (deletedRows > 0 && deleteFiles) {
      File(deleted.destinationPath).delete()
      File(deleted.tempPath).delete()
    }

    return deletedRows > 0
  }

  suspend fun findRecord(dedupeKey: String): DownloadRecord? = dao.findByDedupeKey(dedupeKey)?.toWorkRecord()

  /**
   * kotlinx Mutex is not reentrant, so calling buildTask or runLocked while already holding this
   * lock would suspend forever.
   */
  val mutex = Mutex()

  // Captures failures as a Result, but lets cancellation propagate.
  suspend fun <T> op(block: suspend () -> T): Result<T> =
    try {
      Result.success(block())
    } catch (e: CancellationException) {
      // Rethrowing keeps coroutine cancellation from being reported as an ordinary failure.
      throw e
    } catch (e: Throwable) {
      Result.failure(e)
    }

  companion object {
    @JvmStatic
    fun isFileValid(task: DownloadRecord): Boolean {
      val path = File(task.destinationPath)

      if (!path.isFile || !path.canRead()) {
        return false
      }

      // With neither a size nor a hash there is nothing to check, so the file counts as invalid.
      if (task.finalSize == null && task.expectedSha256 == null) {
        return false
      }

      val size = task.finalSize
      if (size != null && path.length() != size) {
        return false
      }

      // The size matched or was absent, and no hash is expected, so the file passes.
      val expectedSha256 = task.expectedSha256 ?: return true

      // Read errors while hashing count as a mismatch.
      return runCatching { sha256Of(path) == expectedSha256 }.getOrDefault(false)
    }

    @JvmStatic
    fun sha256Of(path: File): String {
      val digest = MessageDigest.getInstance("SHA-256")

      FileInputStream(path).use { stream ->
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

        while (true) {
          val read = stream.read(buffer)
          // read returns -1 at end of stream, and only the bytes actually read are fed to the
          // digest.
          if (read < 0) break
          digest.update(buffer, 0, read)
        }
      }

      // Each byte becomes two lowercase hex digits, giving 64 characters that can be compared with
      // the lowercased expectedSha256 from buildRecord.
      return digest
        .digest()
        .joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    suspend fun setStatusNow(
      manager: DownloadManager,
      id: DownloadId,
      status: DownloadStatus,
    ) = manager.setStatus(
      id,
      status,
      System.currentTimeMillis(),
    )

    @JvmStatic
    suspend fun updateInfo(
      manager: DownloadManager,
      id: DownloadId,
      finalSize: String?,
      expectedSha256: String?,
    ) {
      val now = System.currentTimeMillis()
      manager.dao.updateInfo(
        finalSize = finalSize,
        finalSha256 = expectedSha256,
        now = now,
        selectedId = id.value,
      )
    }

    @JvmStatic
    suspend fun requeueRunning(
      manager: DownloadManager,
      active: Set<DownloadId>,
    ): Int {
      val now = System.currentTimeMillis()

      // An empty set requeues every running row. Otherwise the DAO receives the active ids. The
      // DAO's row count is returned.
      if (active.isEmpty()) {
        return manager.dao.requeueAllRunning(now)
      }

      return manager.dao.requeueRunning(
        activeIds = active.mapTo(linkedSetOf()) { it.value },
        now = now,
      )
    }

    @JvmStatic
    fun buildRecord(request: DownloadRequest): DownloadSpec {
      val cleanUrl = request.url.trim()
      val parsed = runCatching { URI(cleanUrl) }.getOrNull()

      if (cleanUrl.isEmpty() ||
        parsed?.scheme.isNullOrBlank() ||
        parsed?.host.isNullOrBlank()
      ) {
        throw DownloadException(DownloadErrorCode.INVALID_REQUEST, "Download URL must be an absolute HTTP(S) URL")
      }
      val uri = checkNotNull(parsed)

      val scheme = uri.scheme.lowercase()

      if (scheme !in listOf("http", "https")) {
        throw DownloadException(DownloadErrorCode.INVALID_REQUEST, "Download URL must be an absolute HTTP(S) URL")
      }
      // Default ports are dropped from the normalized URL.
      val port =
        when {
          scheme == "http" && uri.port == 80 -> null
          scheme == "https" && uri.port == 443 -> null
          else -> uri.port
        }.let { it ?: -1 }

      val normalizedUrl =
        runCatching {
          URI(
            buildString {
              append(scheme)
              append("://")
              uri.rawUserInfo?.let {
                append(it)
                append('@')
              }
              append(uri.host.lowercase())
              if (port != -1) {
                append(':')
                append(port)
              }
              // Raw path and query keep their percent-encoding, and any fragment is discarded.
              append(uri.normalize().rawPath)
              uri.rawQuery?.let {
                append('?')
                append(it)
              }
            },
          ).toASCIIString()
        }.getOrElse {
          throw DownloadException(DownloadErrorCode.INVALID_REQUEST, "Download URL is invalid")
        }

      val destination =
        request.destination.runCatching { canonicalFile }.getOrElse {
          throw DownloadException(DownloadErrorCode.INVALID_REQUEST, "Download destination is invalid")
        }
      val path = destination.path
      // An existing directory is rejected, but a path that does not exist yet is accepted.
      if (path.isBlank() || destination.isDirectory) {
        throw DownloadException(DownloadErrorCode.INVALID_REQUEST, "Download destination must be a file path")
      }

      val normalizedSha256 =
        request.expectedSha256
          ?.trim()
          ?.lowercase()
          ?.takeIf { it.isNotEmpty() }
      // The task id is derived from the normalized URL, destination and expected hash.
      val material = "$normalizedUrl\n${destination.path}\n${normalizedSha256.orEmpty() }"
      // Priority, headers and group are not hashed, so requests differing only in those map to one
      // row. The same value serves as both id and requestFingerprint.
      val derivedId =
        java.security.MessageDigest
          .getInstance("SHA-256")
          .digest(material.encodeToByteArray())
          .joinToString("") { "%02x".format(it) }
      return DownloadSpec(
        url = normalizedUrl,
        destination = destination,
        id = derivedId,
        priority = request.priority,
        headers = request.headers.toMap(),
        expectedSha256 = normalizedSha256,
        requestFingerprint = derivedId,
        group = request.group,
      )
    }
  }
}
