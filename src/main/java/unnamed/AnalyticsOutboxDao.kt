package unnamed

/**
 * DAO for the analytics outbox.
 */
class AnalyticsOutboxDao(
    val database: IoDispatcher2,
) {

    val adapter = OutboxAdapter(0)

    /**
     * Claims up to [limit] rows under a fresh claim token leased until
     * [nowMillis] + [leaseMillis] and returns the token with the claimed rows,
     * or null when nothing was claimed.
     */
    suspend fun claimBatch(nowMillis: Long, limit: Int, leaseMillis: Long): ErrorSource? {
        // A zero or negative limit is rejected instead of running a selection that could claim
        // nothing.
        require(limit > 0) { "limit must be positive" }
        // Expired leases are released first, so rows whose lease ran out can be picked up again by
        // this same claim.
        releaseExpiredLeases(nowMillis)
        val pendingRows = DbRunner.perform(
            database,
            PendingOutboxLoader(limit, nowMillis),
            true, false
        ) as List<GenericRow>
        if (pendingRows.isEmpty()) {
            return null
        }
        val claimToken = StringBuilders.newToken()
        // Example: nowMillis 1_000 and leaseMillis 30_000 give leaseUntil 31_000.
        val leaseUntil = nowMillis + leaseMillis
        val pendingIds = pendingRows.map { it.logId }
        val claimUpdateSql = buildString {
            append(
                """
        UPDATE analytics_outbox
        SET state = ?, claim_token = ?, lease_until = ?,
            attempt_count = attempt_count + 1
        WHERE state = ? AND log_id IN ("""
            )
            // One placeholder per pending id. The ids are bound in the same order, and the list is
            // never empty here because of the early return above.
            ArrayHelpersKt.appendPlaceholders(pendingIds.size, this)
            append(")")
            append("\n")
            append("        ")
        }
        val claimUpdate = ClaimUpdate(
            claimUpdateSql,
            claimToken,
            leaseUntil,
            pendingIds,
            0,
        )
        // The update keeps the `state = ?` guard, so it can match fewer rows than were selected.
        DbRunner.perform(database, claimUpdate, false, true)
        // Read back the rows by the new claim token.
        val claimedRows = DbRunner.perform(
            database,
            ReleaseUpdate(claimToken, 1),
            true, false
        ) as List<GenericRow>
        // Null is returned when the update matched none of the selected rows, so an empty token is
        // never handed out.
        if (claimedRows.isEmpty()) {
            return null
        }
        return ErrorSource(claimToken, claimedRows)
    }

    /**
     * Runs the lease count query for [nowMillis] and returns its result.
     */
    suspend fun countExpiredLeases(nowMillis: Long): Any? {
        return DbRunner.perform(
            database,
            CountExpired(1, nowMillis),
            true, false
        )
    }

    /**
     * Inserts [rows]; for the rows whose insert returned -1, reads the stored
     * `client_ts` in a single `WHERE log_id IN (...)` query and returns the
     * indices of those rows whose stored value is missing or differs, together
     * with the number of inserted rows and the lease count.
     */
    suspend fun selectChangedLogs(rows: ArrayList<GenericRow>, nowMillis: Long): HashResult {
     @Suppress("UNCHECKED_CAST")
     val insertResults = DbRunner.perform(database, SelectLogs(3, this, rows), false, true) as List<Long>
     val pending = insertResults.indices.filter { insertResults[it] == -1L }
     // The lookup is skipped when no insert returned -1, so an empty `IN ()` is never built.
     val moved: Map<String, Long> = if (pending.isEmpty()) {
         emptyMap()
     } else {
         // Duplicate log ids are bound once, and every duplicate row is still checked against the
         // same stored value.
         val logIds = pending.map { rows[it].logId }.distinct()
         val sql = buildString {
             append("SELECT log_id, client_ts FROM analytics_outbox WHERE log_id IN (")
             ArrayHelpersKt.appendPlaceholders(logIds.size, this)
             append(")")
         }

         @Suppress("UNCHECKED_CAST")
         DbRunner.perform(database, SelectLogs(2, sql, logIds), true, false) as Map<String, Long>

     }
     // Example: 5 results with 2 of them -1 give 3 inserted.
     val insertedCount = insertResults.size - pending.size
     val expiredLeases = (countExpiredLeases(nowMillis) as Number).toInt()
     val accepted = ArrayList<Int>()
     for (index in pending) {
         val row = rows[index]
         val current = moved[row.logId]
         // A row is accepted when its stored value is missing or its `client_ts` differs from the
         // incoming one.
         if (current == null || current != row.clientTs) {
             accepted.add(index)
         }
     }
     return HashResult(accepted, insertedCount, expiredLeases)
 }

    /**
     * Runs the lease write statement for [nowMillis].
     */
    suspend fun releaseExpiredLeases(nowMillis: Long) {
        DbRunner.perform(database, CountExpired(0, nowMillis), false, true)
    }
}
