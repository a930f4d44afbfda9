package unnamed

class SyncScheduler(
    val database: np7
) {
    val lock = DeepLinkValidator

    val scheduler = RefreshScheduler(12, ViewModelHelpers(this), DeepLinkValidator)

    suspend fun fetchRemote(id: Long): Any? {
        val query = MultiQueryFunction(id, this)
        return go4.K(database, query, true, false)
    }

    // Saves the record for id with the given timestamp, starting from a default record if none is stored
    suspend fun refreshAndStore(id: Long, timestamp: Long) {
        // Without a stored record, a default built from UserInfo(id) is used, so a record is
        // written in either case.
        val stored = fetchRemote(id) as SyncRecord?

        val updated = SyncRecord.withTimestamp(
            stored ?: PhotoHelper.toRecord(UserInfo(id)),
            timestamp
        )

        go4.K(database, DispatchFunction1(3, this, updated), false, true)
    }

    // Saves the record, keeping the stored timestamp when the record has none
    suspend fun pushUpdate(record: SyncRecord) {
        var timestamp: Long? = record.timestamp
        // A stored record is read only when the given timestamp is null. If nothing is stored
        // either, the record is saved with a null timestamp.
        if (timestamp == null) {
            val stored = fetchRemote(record.id) as SyncRecord?
            timestamp = stored?.timestamp
        }
        val updated = SyncRecord.withTimestamp(record, timestamp)
        go4.K(database, DispatchFunction1(3, this, updated), false, true)
    }
}
