package unnamed

import kotlinx.coroutines.sync.Mutex

/** (part/libother owns this name; drop this file if theirs lands.) */
object MutexFactory {
    @JvmStatic
    fun create(): Mutex = Mutex()
}
