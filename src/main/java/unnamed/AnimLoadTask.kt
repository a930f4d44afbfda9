package unnamed

import java.io.FileNotFoundException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a gift animation holder's file before it first plays: [read] runs, then, unless the holder was released
 * meanwhile, [show] hands what it read to the holder. A failure reaches the holder's onError.
 */
abstract class AnimationLoadTask<T>(private val holder: BaseAnimationNode) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return ::load.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    protected abstract suspend fun read(): T

    protected abstract fun show(loaded: T)

    private suspend fun load() {
        try {
            val loaded = read()
            if (!holder.released) {
                show(loaded)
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

/**
 * Loads an AnimViewHolder's file: the file is checked on the IO dispatcher, then the holder is marked ready and
 * plays. The holder passes kind 1.
 */
class AnimLoadTask(
    private val holder: AnimViewHolder,
    completion: Continuation<*>?,
    kind: Int,
) : AnimationLoadTask<Unit>(holder) {
    override suspend fun read() {
        val file = holder.animFile
        withContext(Dispatchers.IO) {
            if (!file.isFile || !file.canRead()) throw FileNotFoundException(file.path)
        }
    }

    override fun show(loaded: Unit) {
        holder.isReady = true
        holder.updatePlayback()
    }
}
