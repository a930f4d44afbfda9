package unnamed

import android.graphics.Bitmap
import java.io.File

/**
 * A decoded image ready for upload: the first read of [file] writes it as a JPEG into a temporary
 * file; cleanup deletes that file and frees the bitmap.
 */
class DecodedImage(val bitmap: Bitmap) : ProcessedFile {
    private val encoded = lazy {
        val out = File.createTempFile("upload_image_", ".jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        out
    }
    override val file: File get() = encoded.value
    override val contentType: String get() = "image/jpeg"

    override fun cleanup() {
        if (encoded.isInitialized()) encoded.value.delete()
        bitmap.recycle()
    }
}
