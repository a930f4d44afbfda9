package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

typealias DownloadDao_Impl = DownloadDao

/** DAO of download_tasks. */
class DownloadDao(val database: RoomDatabase) {

    suspend fun findByDedupeKey(dedupeKey: String): DownloadRow? =
        performSuspending(database, true, false) { connection ->
            queryRow(connection, "SELECT * FROM download_tasks WHERE dedupe_key = ? LIMIT 1", listOf(dedupeKey))
        }

    suspend fun upsert(row: DownloadRow) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `download_tasks` (`id`,`dedupe_key`,`request_fingerprint`,`url`,`destination_path`,`temp_path`,`priority`,`status`,`downloaded_bytes`,`total_bytes`,`etag`,`last_modified`,`retry_count`,`last_error_code`,`last_error_message`,`last_error_resumable`,`created_at`,`updated_at`,`final_size`,`expected_sha256`,`headers_json`,`download_group`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            ).use { statement ->
                bindAll(statement, listOf(
                    row.id, row.dedupeKey, row.requestFingerprint, row.url, row.destinationPath, row.tempPath,
                    row.priority, row.status, row.downloadedBytes, row.totalBytes, row.etag, row.lastModified,
                    row.retryCount.toLong(), row.lastErrorCode, row.lastErrorMessage,
                    row.lastErrorResumable?.let { if (it) 1L else 0L }, row.createdAt, row.updatedAt,
                    row.finalSize, row.expectedSha256, row.headersJson, row.downloadGroup,
                ))
                statement.step()
            }
        }
    }

    suspend fun setStatus(selectedId: String, status: String, now: Long): Int =
        update("UPDATE download_tasks SET status = ?, updated_at = ? WHERE id = ?", listOf(status, now, selectedId))

    suspend fun markProgr(status: String, now: Long, selectedId: String): Int =
        update("UPDATE download_tasks SET status = ?, updated_at = ? WHERE id = ?", listOf(status, now, selectedId))

    suspend fun updateProgress(
        selectedId: String,
        downloadedBytes: Long,
        totalBytes: Long?,
        downloadedBytesCached: Long,
        now: Long,
    ): Int = update(
        "UPDATE download_tasks SET downloaded_bytes = ?, total_bytes = COALESCE(?, total_bytes), updated_at = ? WHERE id = ?",
        listOf(downloadedBytes, totalBytes, now, selectedId),
    )

    suspend fun markError(selectedId: String, errorCode: String, errorMessage: String?, resumable: Boolean, now: Long): Int =
        update(
            "UPDATE download_tasks SET status = 'FAILED', last_error_code = ?, last_error_message = ?, " +
                "last_error_resumable = ?, retry_count = retry_count + 1, updated_at = ? WHERE id = ?",
            listOf(errorCode, errorMessage, if (resumable) 1L else 0L, now, selectedId),
        )

    suspend fun markSucceeded(selectedId: String, downloadedBytes: Long, totalBytes: Long?, finalSize: Long, now: Long): Int =
        update(
            "UPDATE download_tasks SET status = 'SUCCEEDED', downloaded_bytes = ?, total_bytes = ?, final_size = ?, " +
                "last_error_code = NULL, last_error_message = NULL, last_error_resumable = NULL, updated_at = ? WHERE id = ?",
            listOf(downloadedBytes, totalBytes, finalSize, now, selectedId),
        )

    suspend fun updateValidators(selectedId: String, etag: String?, lastModified: String?): Int =
        update("UPDATE download_tasks SET etag = ?, last_modified = ? WHERE id = ?", listOf(etag, lastModified, selectedId))

    suspend fun updateInfo(finalSize: String?, finalSha256: String?, now: Long, selectedId: String): Int =
        update(
            "UPDATE download_tasks SET final_size = ?, expected_sha256 = ?, updated_at = ? WHERE id = ?",
            listOf(finalSize?.toLongOrNull(), finalSha256, now, selectedId),
        )

    /** Back to the queue with no progress, validators or error. */
    suspend fun requeue(selectedId: String, now: Long): Int =
        update(
            "UPDATE download_tasks SET status = 'QUEUED', downloaded_bytes = 0, total_bytes = NULL, etag = NULL, " +
                "last_modified = NULL, last_error_code = NULL, last_error_message = NULL, last_error_resumable = NULL, " +
                "final_size = NULL, updated_at = ? WHERE id = ?",
            listOf(now, selectedId),
        )

    suspend fun deleteByDedupeKey(dedupeKey: String): Int =
        update("DELETE FROM download_tasks WHERE dedupe_key = ?", listOf(dedupeKey))

    suspend fun requeueAllRunning(now: Long): Int =
        update("UPDATE download_tasks SET status = 'QUEUED', updated_at = ? WHERE status = 'RUNNING'", listOf(now))

    /** Requeues the running rows that no job is working on. */
    suspend fun requeueRunning(activeIds: Set<String>, now: Long): Int =
        update(
            "UPDATE download_tasks SET status = 'QUEUED', updated_at = ? WHERE status = 'RUNNING' AND id NOT IN (" +
                placeholders(activeIds.size) + ")",
            listOf<Any?>(now) + activeIds,
        )

    /** Claims the next queued row of [groupNames], not among [activeIds]: it is marked RUNNING and returned. */
    suspend fun selectNext(now: Long, groupNames: List<String>, activeIds: Set<String>): DownloadRow? {
        if (groupNames.isEmpty()) return null
        return performSuspending(database, false, true) { connection ->
            val next = queryRow(
                connection,
                "SELECT * FROM download_tasks WHERE status = 'QUEUED' AND download_group IN (" + placeholders(groupNames.size) +
                    ") AND id NOT IN (" + placeholders(activeIds.size) + ") " +
                    "ORDER BY CASE priority WHEN 'HIGH' THEN 0 WHEN 'NORMAL' THEN 1 ELSE 2 END, created_at, id LIMIT 1",
                groupNames + activeIds,
            ) ?: return@performSuspending null
            connection.prepare("UPDATE download_tasks SET status = 'RUNNING', updated_at = ? WHERE id = ?").use {
                bindAll(it, listOf(now, next.id))
                it.step()
            }
            next.copy(status = DownloadStatus.RUNNING.name, updatedAt = now)
        }
    }

    /** Failed rows whose error is resumable go back to the queue. */
    suspend fun update(now: Long): Int =
        update(
            "UPDATE download_tasks SET status = 'QUEUED', updated_at = ? WHERE status = 'FAILED' AND last_error_resumable = 1",
            listOf(now),
        )

    /** Whether a row failed with a resumable error and waits for the next run. */
    suspend fun query(): Boolean =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM download_tasks WHERE status = 'FAILED' AND last_error_resumable = 1").use {
                it.step() && it.getLong(0) > 0
            }
        }

    private suspend fun update(sql: String, args: List<Any?>): Int =
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use {
                bindAll(it, args)
                it.step()
            }
            connection.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    private fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

    private fun bindAll(statement: SQLiteStatement, args: List<Any?>) {
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> statement.bindNull(i + 1)
                is Long -> statement.bindLong(i + 1, arg)
                is Int -> statement.bindLong(i + 1, arg.toLong())
                else -> statement.bindText(i + 1, arg.toString())
            }
        }
    }

    private fun queryRow(connection: SQLiteConnection, sql: String, args: List<Any?>): DownloadRow? =
        connection.prepare(sql).use { s ->
            bindAll(s, args)
            if (s.step()) readDownloadRow(s) else null
        }
}
