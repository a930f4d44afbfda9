package unnamed

typealias GenericRow = AnalyticsOutboxEntity
