package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cropImageAction(
    context: Context,
    source: LoadResult,
    rect: ImageSource,
    cropMode: Long,
    isSquare: Boolean,
    zoomLevel: Float,
    aspectRatio: Float,
    onResult: (LoadResult) -> Unit
) {
    // CropImageTask runs on Dispatchers.IO; onResult is called after withContext returns, back on
    // the caller's dispatcher.
    val result = withContext(Dispatchers.IO) {
        CropImageTask(
            context = context,
            source = source,
            aspectRatio = aspectRatio,
            cropMode = cropMode,
            zoomLevel = zoomLevel,
            rect = rect,
            isSquare = isSquare
        )
    }
    onResult(result)
}
