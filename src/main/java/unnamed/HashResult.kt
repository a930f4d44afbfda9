package unnamed

/**
 * Result of storing a batch: indices of the rows that were not inserted because another row
 * already holds their log id with a different client_ts, the inserted count, and the pending count.
 */
data class HashResult(val conflicts: List<Int>, val insertedCount: Int, val pendingCount: Int)
