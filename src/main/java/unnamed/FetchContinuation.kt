package unnamed

import kotlin.coroutines.Continuation

// Reads the changed logs for the given items since the timestamp.
internal suspend fun fetchContinuation(repository: AnalyticsOutboxDao, items: ArrayList<GenericRow>, timestampMillis: Long) = repository.selectChangedLogs(items, timestampMillis)

/** The outbox repository's transaction block: stores [items] through [fetchContinuation]. */
internal class FetchContinuation(
    private val repository: AnalyticsOutboxDao,
    private val items: ArrayList<GenericRow>,
    private val timestampMillis: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = fetchContinuation(repository, items, timestampMillis)
}
