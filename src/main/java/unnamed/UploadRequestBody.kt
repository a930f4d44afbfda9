package unnamed

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** A file as an upload body, reporting the bytes written so far and the total as it goes. */
class UploadRequestBody(
    private val file: File,
    private val contentType: String,
    private val onProgress: (Long, Long) -> Unit,
) : RequestBody() {
    override fun contentType() = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        file.source().use { source ->
            while (true) {
                val read = source.read(sink.buffer, 64 * 1024L)
                if (read == -1L) break
                sink.flush()
                written += read
                onProgress(written, total)
            }
        }
    }
}
