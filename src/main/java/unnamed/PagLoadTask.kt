package unnamed

import java.io.File
import java.io.FileNotFoundException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.libpag.PAGFile

/**
 * Loads a PagViewHolder's file before it first plays (DispatchingSuspendLambda case 21, whose file
 * is still out): the file is read on the IO dispatcher, then, unless the holder was released
 * meanwhile, it becomes the view's composition and the holder plays. A failure reaches the holder's
 * onError.
 */
class PagLoadTask(
    private val holder: PagViewHolder,
    private val file: File,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return ::load.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    private suspend fun load() {
        try {
            val loaded = withContext(Dispatchers.IO) {
                PAGFile.Load(file.path) ?: throw FileNotFoundException(file.path)
            }
            if (!holder.released) {
                holder.pagView.setComposition(loaded)
                holder.shouldPlay = true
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
