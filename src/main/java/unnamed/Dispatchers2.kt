package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable

/** */
object Dispatchers2 {
    /** Work that must finish even in a cancelled coroutine. */
    @JvmStatic
    val context: CoroutineContext = NonCancellable

    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Default
}
