package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Kind 0 returns claimed rows whose lease ran out by [nowMillis] to pending; kind 1 counts the
 * pending rows due by [nowMillis].
 */
class CountExpired(private val kind: Int, private val nowMillis: Long) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        if (kind == 0) {
            connection.prepare(
                "UPDATE analytics_outbox SET state = 'pending', claim_token = NULL, lease_until = NULL " +
                    "WHERE state = 'claimed' AND lease_until IS NOT NULL AND lease_until <= ?"
            ).use {
                it.bindLong(1, nowMillis)
                it.step()
            }
            return Unit
        }
        return connection.prepare(
            "SELECT COUNT(*) FROM analytics_outbox WHERE state = 'pending' AND next_attempt_at <= ?"
        ).use {
            it.bindLong(1, nowMillis)
            if (it.step()) it.getLong(0).toInt() else 0
        }
    }
}
