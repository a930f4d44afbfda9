package unnamed

typealias ap4 = androidx.room.InvalidationTracker
