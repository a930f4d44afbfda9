package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Runs the claim [sql]: binds the claimed state, [claimToken] and [leaseUntil], the pending state
 * its guard checks, then [logIds] for the IN list.
 */
class ClaimUpdate(
    private val sql: String,
    private val claimToken: String,
    private val leaseUntil: Long,
    private val logIds: List<String>,
    private val kind: Int,
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        connection.prepare(sql).use { statement ->
            statement.bindText(1, "claimed")
            statement.bindText(2, claimToken)
            statement.bindLong(3, leaseUntil)
            statement.bindText(4, "pending")
            logIds.forEachIndexed { i, id -> statement.bindText(5 + i, id) }
            statement.step()
        }
        return Unit
    }
}
