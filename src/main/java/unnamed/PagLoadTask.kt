package unnamed

import java.io.File
import java.io.FileNotFoundException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.libpag.PAGFile

/**
 * Loads a PagViewHolder's file (DispatchingSuspendLambda case 21, whose file is still out): the file is read on the
 * IO dispatcher, then it becomes the view's composition and the holder plays.
 */
class PagLoadTask(
    private val holder: PagViewHolder,
    private val file: File,
    completion: Continuation<*>?,
) : AnimationLoadTask<PAGFile>(holder) {
    override suspend fun read(): PAGFile = withContext(Dispatchers.IO) {
        PAGFile.Load(file.path) ?: throw FileNotFoundException(file.path)
    }

    override fun show(loaded: PAGFile) {
        holder.pagView.setComposition(loaded)
        holder.shouldPlay = true
        holder.updatePlayback()
    }
}
