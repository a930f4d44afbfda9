package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/** Room's performSuspending under the short name the user_info DAO calls on go4: runs [block] on a connection of [database]. */
suspend fun <R> go4.K(database: np7, block: (SQLiteConnection) -> R, isReadOnly: Boolean, inTransaction: Boolean): R =
    performSuspending(database, isReadOnly, inTransaction, block)
