package unnamed

import java.io.FileNotFoundException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads an AnimViewHolder's file before it first plays: the file is checked on the IO dispatcher,
 * then the holder is marked ready and plays. A failure reaches the holder's onError. Nothing on the
 * holder is touched once it is released. The holder passes kind 1.
 */
class AnimLoadTask(
    private val holder: AnimViewHolder,
    completion: Continuation<*>?,
    kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return ::load.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    private suspend fun load() {
        try {
            val file = holder.animFile
            withContext(Dispatchers.IO) {
                if (!file.isFile || !file.canRead()) throw FileNotFoundException(file.path)
            }
            if (!holder.released) {
                holder.isReady = true
                holder.updatePlayback()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (!holder.released) {
                holder.onError(e)
            }
        }
    }
}
