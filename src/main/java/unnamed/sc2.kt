package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** (part/libother owns this name; drop this file if theirs lands.) */
object sc2 {
    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO
}
