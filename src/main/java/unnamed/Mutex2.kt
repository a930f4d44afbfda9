package unnamed

/** kotlinx.coroutines' Mutex under the name its callers use (lock(), unlock(owner)). */
typealias Mutex2 = kotlinx.coroutines.sync.Mutex
