package unnamed

import androidx.sqlite.SQLiteStatement

/** Binds an outbox row to the twelve columns of analytics_outbox, in table order. */
class OutboxAdapter(@JvmField val kind: Int) {
    fun bind(statement: SQLiteStatement, entity: AnalyticsOutboxEntity) {
        statement.bindText(1, entity.logId)
        statement.bindText(2, entity.eventName)
        statement.bindLong(3, entity.clientTs)
        statement.bindText(4, entity.currentUid)
        statement.bindText(5, entity.propertiesJson)
        statement.bindText(6, entity.state)
        statement.bindLong(7, entity.attemptCount.toLong())
        statement.bindLong(8, entity.nextAttemptAt)
        entity.claimToken?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
        entity.leaseUntil?.let { statement.bindLong(10, it) } ?: statement.bindNull(10)
        statement.bindLong(11, entity.createdAt)
        entity.lastError?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
    }
}
