package unnamed

import kotlin.coroutines.Continuation

/**
 * The upload worker's claim: kind 0 claims the next batch of due outbox rows at [nowMillis],
 * leased for [LEASE_MILLIS]; null when nothing is due.
 */
class ClaimBatchLambda(
    private val service: AnalyticsOutboxDao,
    private val nowMillis: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = service.claimBatch(nowMillis, BATCH_LIMIT, LEASE_MILLIS)

    companion object {
        const val BATCH_LIMIT = 100
        const val LEASE_MILLIS = 5 * 60_000L
    }
}
