package unnamed

// The names LogConfig gives UserInfo's fields: the user id is mid, the end time (seconds) is newUserExpireAt.
val UserInfo.id: Long get() = mid
val UserInfo.endTimeSeconds: Long? get() = newUserExpireAt
