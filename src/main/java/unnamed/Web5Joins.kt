package unnamed

import android.webkit.MimeTypeMap
import java.io.File

// web5: names the web-media files call that are defined nowhere, written from their callers.

/**
 * A file uploaded as it is (FileDecodeCoroutine case 3, the body of UploadApi's withContext for
 * the types it sends unprocessed): the file, its content type, and whether cleanup deletes it
 * (false there: the picked file is not the upload's own copy).
 */
class FileSource(
    override val file: File,
    override val contentType: String,
    private val deleteOnCleanup: Boolean,
) : ProcessedFile {
    override fun cleanup() {
        if (deleteOnCleanup) file.delete()
    }
}

object SuspendUtils {
    /** A file's content type as the upload sends it: from its extension, else octet-stream. */
    @JvmStatic
    fun describeFile(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
}
