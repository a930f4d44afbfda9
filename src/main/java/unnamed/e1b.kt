package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Coroutine helpers under the short name the workers call (part/libother's kind of name). */
object e1b {
    /** withContext: runs [block] in [context] and returns its value. */
    suspend fun <T> Z(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
