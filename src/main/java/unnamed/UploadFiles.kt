package unnamed

import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import java.io.File

/** A file sent as it is: its type from its extension, nothing to clean up. */
fun File.decode(): ProcessedFile {
    val source = this
    return object : ProcessedFile {
        override val file: File = source
        override val contentType: String =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(source.extension.lowercase()) ?: "application/octet-stream"
        override fun cleanup() {}
    }
}

/** The image's width and height, read from its header; a failure when it is not an image. */
fun File.preview(): Result<Pair<Int, Int>> = runCatching {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    inputStream().use { BitmapFactory.decodeStream(it, null, options) }
    check(options.outWidth > 0 && options.outHeight > 0) { "not an image: $name" }
    options.outWidth to options.outHeight
}
