/*
 * Runs a crop task on the IO dispatcher using the source, crop rectangle, mode, zoom, aspect ratio
 * and square flag, and passes the resulting LoadResult to onResult.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cropImageAction(
    context: Context,
    source: LoadResult,
    rect: Rect,
    cropMode: Long,
    isSquare: Boolean,
    zoomLevel: Float,
    aspectRatio: Float,
    onResult: (LoadResult) -> Unit
) {
    val result = withContext(Dispatchers.IO,
        CropImageTask(
            context,
            source,
            aspectRatio,
            cropMode,
            zoomLevel,
            rect,
            isSquare,
            null,
        ) as suspend CoroutineScope.() -> LoadResult
    )
    // Runs after withContext returns, so onResult runs in the caller's context, not on IO.
    onResult(result)
}
