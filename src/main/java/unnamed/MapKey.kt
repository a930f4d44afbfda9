package unnamed

/** The erased key type of [ObjectFloatMap] (androidx.collection's `K`): any non-null object. */
typealias MapKey = Any
