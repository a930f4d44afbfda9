package unnamed

import androidx.room.withTransaction

/** Runs [block] in one write transaction of [database]. */
suspend fun <R> runInTransaction(database: np7, block: suspend () -> R): R = database.withTransaction(block)
