package unnamed

/** The user_info row under the name the user_info DAO (SyncScheduler) uses. */
typealias SyncRecord = UserInfoEntity

/** The row's new-user expiry, the one nullable column the DAO keeps across updates. */
val SyncRecord.timestamp: Long?
    get() = newUserExpireAt

/** The row's key. */
val SyncRecord.id: Long
    get() = mid

/** [record] with its new-user expiry set to [timestamp]. */
fun UserInfoEntity.Companion.withTimestamp(record: SyncRecord, timestamp: Long?): SyncRecord =
    record.copy(newUserExpireAt = timestamp)
