package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Gives the rows claimed under [claimToken] back to pending after a failed upload, with the error
 * message (null when there was none) and due again from [nowMillis].
 */
class StatusQuery2(
    private val lastError: String?,
    private val nowMillis: Long,
    private val claimToken: String,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        connection.prepare(
            "UPDATE analytics_outbox SET state = 'pending', claim_token = NULL, lease_until = NULL, " +
                "last_error = ?, next_attempt_at = ? WHERE claim_token = ?"
        ).use {
            if (lastError == null) it.bindNull(1) else it.bindText(1, lastError)
            it.bindLong(2, nowMillis)
            it.bindText(3, claimToken)
            it.step()
        }
        return Unit
    }
}
