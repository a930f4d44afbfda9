package unnamed

import kotlinx.coroutines.sync.Mutex

/** */
object MutexFactory {
    @JvmStatic
    fun create(): Mutex = Mutex()
}
