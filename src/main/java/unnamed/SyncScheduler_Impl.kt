package unnamed

/** The user_info DAO is written by hand, so its implementation is the class itself. */
typealias SyncScheduler_Impl = SyncScheduler
