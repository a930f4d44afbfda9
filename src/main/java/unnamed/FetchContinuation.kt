package unnamed

// Reads the changed logs for the given items since the timestamp.
internal suspend fun fetchContinuation(repository: AnalyticsOutboxDao, items: ArrayList<Any?>, timestampMillis: Long) = repository.selectChangedLogs(items, timestampMillis)
