package unnamed

/** Runs a DAO block on one of the database's connections (the outbox repository's name for DbRunner.perform). */
suspend fun database(
    database: np7,
    block: Function1<androidx.sqlite.SQLiteConnection, Any?>,
    isReadOnly: Boolean,
    inTransaction: Boolean,
): Any? = DbRunner.perform(database, block, isReadOnly, inTransaction)
