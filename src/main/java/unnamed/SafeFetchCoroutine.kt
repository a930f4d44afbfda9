package unnamed

import kotlin.coroutines.cancellation.CancellationException

/** Reads the record stored for [key], returning null when reading fails. */
internal suspend fun TokenStore.safeFetch(key: String): KeyRecord? {
    // Any exception thrown while reading or writing ends in null, except cancellation, which is rethrown.
    return runCatching {
        val preferences = collectLatestFlow(createBufferedFlow(prefs.data, FlowErrorHandler(3, null, 1)))
        val keys = TokenStore.keysFor(key)
        var record = TokenStore.readRecordWith(preferences, key, keys)
        if (record == null) {
            if (TokenStore.hasAnyKey(preferences, keys)) {
                collectWith(prefs, SuspendTask(this, keys, null, 5))
            } else {
                // With no key stored, the record found by readEndpoint is written back under keys
                // so later reads find it there.
                record = TokenStore.readEndpoint(preferences, key)
                if (record != null) {
                    collectWith(prefs, StoreRecordTask(this, keys, record, null, 0))
                }
            }
        }
        record
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
