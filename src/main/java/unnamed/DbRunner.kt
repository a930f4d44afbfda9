package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/** Runs a DAO block on one of the database's connections. */
object DbRunner {
    suspend fun perform(
        database: RoomDatabase,
        block: Function1<SQLiteConnection, Any?>,
        isReadOnly: Boolean,
        inTransaction: Boolean,
    ): Any? = performSuspending(database, isReadOnly, inTransaction, block)
}
