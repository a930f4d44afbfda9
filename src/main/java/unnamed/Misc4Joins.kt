package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.io.File

// DownloadTaskRepository: the first commit's DAO of download_tasks (DownloadDao stands in for it in DownloadManager).
// Its names, and its query lambdas, whose bodies are lost, written from it as Room generates such lambdas.

/** DbRunner.perform under DownloadTaskRepository's name, typed by its block. */
@Suppress("UNCHECKED_CAST")
suspend fun <R> runOnDatabase(database: RoomDatabase, block: (SQLiteConnection) -> R, isReadOnly: Boolean, inTransaction: Boolean): R =
    DbRunner.perform(database, block, isReadOnly, inTransaction) as R

fun appendSqlPlaceholders(count: Int, builder: StringBuilder) = ArrayHelpersKt.appendPlaceholders(count, builder)

/** The download group (stored by name in download_group) under the names the download files give it. */
typealias ConversationGroup = NamedItem
typealias DownloadMetadata = NamedItem

/** The row's destination file path. */
val DownloadRow.destination: String get() = destinationPath

/** One row of download_tasks by a column: kind 10 by dedupe_key, 11 by destination_path, 13 by id. */
class TaskQuery(private val value: String, private val kind: Int) : (SQLiteConnection) -> DownloadRow? {
    override fun invoke(connection: SQLiteConnection): DownloadRow? {
        val column = when (kind) {
            10 -> "dedupe_key"
            11 -> "destination_path"
            else -> "id"
        }
        return connection.prepare("SELECT * FROM download_tasks WHERE $column = ? LIMIT 1").use { statement ->
            statement.bindText(1, value)
            if (statement.step()) readDownloadRow(statement) else null
        }
    }
}

/** The next queued row: [query] binds the group names, then the excluded ids. */
class NextQueuedTaskQuery(
    private val query: String,
    private val groups: List<ConversationGroup>,
    private val groupCount: Int,
    private val excludedIds: Set<String>,
) : (SQLiteConnection) -> DownloadRow? {
    override fun invoke(connection: SQLiteConnection): DownloadRow? =
        connection.prepare(query).use { statement ->
            groups.forEachIndexed { i, group -> statement.bindText(i + 1, group.name) }
            excludedIds.forEachIndexed { i, id -> statement.bindText(groupCount + i + 1, id) }
            if (statement.step()) readDownloadRow(statement) else null
        }
}

/** Marks the row [id] as started (RUNNING at [startedAt]); answers the changed row count. */
class TaskStatusUpdate(private val id: String, private val startedAt: Long, private val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        connection.prepare("UPDATE download_tasks SET status = ?, updated_at = ? WHERE id = ?").use { statement ->
            statement.bindText(1, DownloadStatus.RUNNING.name)
            statement.bindLong(2, startedAt)
            statement.bindText(3, id)
            statement.step()
        }
        return getTotalChangedRows(connection)
    }
}

/** Inserts [task] unless a row of its keys exists (as TaskLambda 21); answers the row id, -1 with no task. */
class TaskInsertBlock(private val kind: Int, private val repository: DownloadTaskRepository, private val task: DownloadRow?) :
    (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long {
        val row = task ?: return -1L
        connection.prepare(
            "INSERT OR IGNORE INTO `download_tasks` (`id`,`dedupe_key`,`request_fingerprint`,`url`,`destination_path`,`temp_path`,`priority`,`status`,`downloaded_bytes`,`total_bytes`,`etag`,`last_modified`,`retry_count`,`last_error_code`,`last_error_message`,`last_error_resumable`,`created_at`,`updated_at`,`final_size`,`expected_sha256`,`headers_json`,`download_group`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        ).use { statement ->
            listOf(
                row.id, row.dedupeKey, row.requestFingerprint, row.url, row.destinationPath, row.tempPath, row.priority,
                row.status, row.downloadedBytes, row.totalBytes, row.etag, row.lastModified, row.retryCount.toLong(),
                row.lastErrorCode, row.lastErrorMessage, row.lastErrorResumable?.let { if (it) 1L else 0L }, row.createdAt,
                row.updatedAt, row.finalSize, row.expectedSha256, row.headersJson, row.downloadGroup,
            ).forEachIndexed { i, value ->
                when (value) {
                    null -> statement.bindNull(i + 1)
                    is Long -> statement.bindLong(i + 1, value)
                    else -> statement.bindText(i + 1, value.toString())
                }
            }
            statement.step()
        }
        return getLastInsertedRowId(connection)
    }
}

/** The current row of a `SELECT *` on download_tasks. */
private fun readDownloadRow(s: SQLiteStatement): DownloadRow {
    fun text(name: String) = s.getText(getColumnIndexOrThrow(s, name))
    fun textOrNull(name: String) = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getText(it) }
    fun long(name: String) = s.getLong(getColumnIndexOrThrow(s, name))
    fun longOrNull(name: String) = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getLong(it) }
    return DownloadRow(
        text("id"), text("dedupe_key"), text("request_fingerprint"), text("url"),
        text("destination_path"), text("temp_path"), text("priority"), text("status"),
        long("downloaded_bytes"), longOrNull("total_bytes"), textOrNull("etag"), textOrNull("last_modified"),
        long("retry_count").toInt(), textOrNull("last_error_code"), textOrNull("last_error_message"),
        longOrNull("last_error_resumable")?.let { it != 0L }, long("created_at"), long("updated_at"),
        longOrNull("final_size"), textOrNull("expected_sha256"), text("headers_json"), text("download_group"),
    )
}

// StoreFileCoroutine's names (the resource cache's stored-file lookup and invalidation).

typealias FileStore = ResourceCache
typealias ErrorCode = DownloadErrorType

/** The caller-given file of a cache request (its third field). */
val CacheRequest.destination: File? get() = directory

/** The download record of [request]: the manager's row under the request's dedupe key. */
suspend fun CacheDataStore.fetchRecord(request: DownloadRequest): DownloadRecord? =
    manager.findRecord(DownloadManager.buildRecord(request).id)

/** Drops the download record [key]; its files stay for the caller to delete. */
suspend fun CacheDataStore.removeRecord(key: String): Boolean = manager.deleteByDedupeKey(key, false)

val DownloadRecord.key: String get() = dedupeKey

fun String.concatStrings(suffix: String): String = this + suffix
