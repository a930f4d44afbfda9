package unnamed

import android.webkit.MimeTypeMap
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Copies a picked video into the cache (at most [maxSize] bytes) after checking that it is a video,
 * and records the copy in [target] before writing so that the caller can delete a partial one.
 */
class CopyTask(
    private val source: File,
    private val maxSize: Long,
    private val reader: VideoMetadataReader,
    private val target: ValueRef,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> CopyResult {
    override suspend fun invoke(scope: CoroutineScope): CopyResult {
        val info = VideoMetadataReader.readVideoMetadata(source)
        if (source.length() > maxSize) throw FileTooLargeException()
        val extension = source.extension.ifEmpty { "mp4" }
        val copy = File.createTempFile("upload_video_", ".$extension", reader.context.cacheDir)
        target.value = copy
        source.inputStream().use { input ->
            copy.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    scope.ensureActive()
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                }
            }
        }
        val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: "video/mp4"
        return CopyResult(copy, contentType, info)
    }
}
