package unnamed

import kotlinx.coroutines.sync.Mutex

class DownloadTaskRepository(private val database: IoDispatcher2) {
    private val queueLock = Mutex()

    suspend fun insertTask(task: DownloadRow): DownloadRow {
        // If a row is found by dedupeKey, it is returned as is and nothing is inserted.
        runOnDatabase(database, TaskQuery(task.dedupeKey, 10), true, false)?.let { return it }
        val existingSource = runOnDatabase(database, TaskQuery(task.destination, 11), true, false)
        // A row found by destination but not by dedupeKey is a conflict with another task.
        if (existingSource != null) {
            throw DownloadException(
                DownloadErrorType.DESTINATION_CONFLICT,
                "Destination is already used by another download task"
            )
        }

        runOnDatabase(database, TaskInsertBlock(21, this, task), false, true)

        // Re-reads after the insert; if the row is missing, a destination match still means a
        // conflict, otherwise the insert failed.
        return runOnDatabase(database, TaskQuery(task.dedupeKey, 10), true, false) ?: run {
            runOnDatabase(database, TaskQuery(task.destination, 11), true, false)?.let {
                throw DownloadException(
                    DownloadErrorType.DESTINATION_CONFLICT,
                    "Destination is already used by another download task"
                )
            }
            error("Download task insert was not persisted")
        }
    }

    // Picks the next queued task of the given groups and marks it as started.
    suspend fun startNextDownload(
        startedAt: Long,
        groups: List<ConversationGroup>,
        excludedIds: Set<String>
    ): DownloadRow? {
        val groupCount = groups.size
        val query = buildString {
            append("\n        SELECT * FROM download_tasks\n        WHERE status = 'QUEUED' AND download_group IN (")
            // Placeholder counts must match the sizes of groups and excludedIds bound by the
            // query.
            appendSqlPlaceholders(groupCount, this)
            append(") AND id NOT IN (")
            appendSqlPlaceholders(excludedIds.size, this)
            append(")")
            append("\n")
            // HIGH sorts first, then NORMAL, then every other priority; ties go to the oldest
            // created_at.
            append("        ORDER BY CASE priority")
            append("\n")
            append("            WHEN 'HIGH' THEN 0")
            append("\n")
            append("            WHEN 'NORMAL' THEN 1")
            append("\n")
            append("            ELSE 2")
            append("\n")
            append("        END, created_at ASC")
            append("\n")
            append("        LIMIT 1")
            append("\n")
            append("        ")
        }

        val task = runOnDatabase(database, NextQueuedTaskQuery(query, groups, groupCount, excludedIds), true, false)
            ?: return null

        val changed = runOnDatabase(database, TaskStatusUpdate(task.id, startedAt, 1), false, true)
        // No changed row means the task was not updated, so null is returned instead of the row
        // read earlier.
        if (changed == 0) return null
        // Re-reads the row so the result reflects the status update.
        return queryDedupeKey(task.id)
    }

    suspend fun queryDedupeKey(dedupeKey: String) = runOnDatabase(database, TaskQuery(dedupeKey, 13), true, false)
}
