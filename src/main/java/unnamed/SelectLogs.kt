package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection

/**
 * Outbox statements with their arguments. Kind 2 runs the `log_id, client_ts` lookup [first] for
 * the ids [second] and returns them as a map; kind 3 inserts the rows [second] through the DAO
 * [first] with INSERT OR IGNORE and returns one row id per row, -1 where nothing was inserted.
 */
class SelectLogs(private val kind: Int, private val first: Any?, private val second: Any?) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        if (kind == 2) {
            val result = LinkedHashMap<String, Long>()
            connection.prepare(first as String).use { s ->
                (second as List<*>).forEachIndexed { i, id -> s.bindText(i + 1, id as String) }
                val logId = getColumnIndexOrThrow(s, "log_id")
                val clientTs = getColumnIndexOrThrow(s, "client_ts")
                while (s.step()) {
                    result.putIfAbsent(s.getText(logId), s.getLong(clientTs))
                }
            }
            return result
        }
        val dao = first as AnalyticsOutboxDao
        val ids = ArrayList<Long>()
        connection.prepare(
            "INSERT OR IGNORE INTO `analytics_outbox` (`log_id`,`event_name`,`client_ts`,`current_uid`,`properties_json`,`state`,`attempt_count`,`next_attempt_at`,`claim_token`,`lease_until`,`created_at`,`last_error`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        ).use { s ->
            for (row in second as List<*>) {
                dao.adapter.bind(s, row as AnalyticsOutboxEntity)
                s.step()
                s.reset()
                ids.add(getLastInsertedRowId(connection))
            }
        }
        return ids
    }
}
