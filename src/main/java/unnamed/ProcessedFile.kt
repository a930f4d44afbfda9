package unnamed

import java.io.File

/** A file made ready for upload: the file to send, its content type, and cleanup of what was made for it. */
interface ProcessedFile {
    val file: File
    val contentType: String
    fun cleanup()
}
