package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import unnamed.ImageFileDecoder.Companion.rotateByExif

/** File steps of decoding an image for upload. */
object ImageCompressUtils {
    /** The image in [file], turned upright by its EXIF orientation; null when it cannot be read. */
    fun readBitmapWithExifRotation(context: Context, file: File): Bitmap? = runCatching {
        file.inputStream().use { BitmapFactory.decodeStream(it) }?.rotateByExif(file)
    }.getOrNull()

    /** A new empty file in the app's cache directory. */
    fun createSafeCacheFile(context: Context, namePrefix: String, extension: String): File =
        File.createTempFile("${namePrefix}_", extension, context.cacheDir)

    /** Copies what [uri] holds into [target]; its path, or null when nothing could be copied. */
    fun copyUriToFile(context: Context, uri: Uri, target: File?): String? {
        if (target == null) return null
        return runCatching {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            target.path
        }.getOrNull()
    }

    /** ".png", ".webp", ... from the type the content resolver gives [uri]; ".jpg" when unknown. */
    fun determineImageExtension(context: Context, uri: Uri): String =
        context.contentResolver.getType(uri)
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?.let { ".$it" } ?: ".jpg"
}
