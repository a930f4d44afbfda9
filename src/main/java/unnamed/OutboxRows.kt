package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** Reads analytics_outbox rows from a SELECT *. */
object OutboxRows {
    fun read(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<AnalyticsOutboxEntity> =
        connection.prepare(sql).use { s ->
            bind(s)
            fun col(name: String) = getColumnIndexOrThrow(s, name)
            val out = ArrayList<AnalyticsOutboxEntity>()
            while (s.step()) {
                out.add(
                    AnalyticsOutboxEntity(
                        s.getText(col("log_id")), s.getText(col("event_name")), s.getLong(col("client_ts")),
                        s.getText(col("current_uid")), s.getText(col("properties_json")), s.getText(col("state")),
                        s.getLong(col("attempt_count")).toInt(), s.getLong(col("next_attempt_at")),
                        col("claim_token").let { if (s.isNull(it)) null else s.getText(it) },
                        col("lease_until").let { if (s.isNull(it)) null else s.getLong(it) },
                        s.getLong(col("created_at")),
                        col("last_error").let { if (s.isNull(it)) null else s.getText(it) },
                    )
                )
            }
            out
        }
}
