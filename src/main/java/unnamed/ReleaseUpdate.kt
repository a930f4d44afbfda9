package unnamed

import androidx.sqlite.SQLiteConnection

/** Reads back the rows claimed under [claimToken], oldest first. */
class ReleaseUpdate(private val claimToken: String, private val kind: Int) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? =
        OutboxRows.read(connection, "SELECT * FROM analytics_outbox WHERE claim_token = ? ORDER BY created_at ASC") {
            it.bindText(1, claimToken)
        }
}
