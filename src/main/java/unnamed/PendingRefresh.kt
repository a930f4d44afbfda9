package unnamed

/** The refresh running for one session snapshot, which equal snapshots share. */
data class PendingRefresh(val request: RefreshSession, val deferred: DeferredValue)
