package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** */
object sc2 {
    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO
}
