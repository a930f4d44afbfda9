package unnamed

import androidx.sqlite.SQLiteConnection

/** Kind 0 deletes the outbox rows claimed under [claimToken] once their batch was uploaded. */
class DeleteQuery(private val claimToken: String, private val kind: Int) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        connection.prepare("DELETE FROM analytics_outbox WHERE claim_token = ?").use {
            it.bindText(1, claimToken)
            it.step()
        }
        return Unit
    }
}
