package unnamed

typealias AnalyticsOutboxDao_Impl = AnalyticsOutboxDao
