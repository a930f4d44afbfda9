package unnamed

import java.io.File

/** A picked video copied into the cache for upload; cleanup deletes the copy. */
class CopyResult(
    override val file: File,
    override val contentType: String,
    val info: VideoInfo,
) : ProcessedFile {
    override fun cleanup() {
        file.delete()
    }
}
