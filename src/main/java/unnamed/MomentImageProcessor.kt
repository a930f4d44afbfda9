package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream

/**
 * The picked-picture side of a moment image upload: the app's context, the upload API and the copy of a picked
 * picture. Defined nowhere in the first commit; written from MomentImageUploadTask, its one caller (context,
 * process(sourceName, originalImageMaxBytes, output), uploadApi).
 */
class MomentImageProcessor(val context: Context, val uploadApi: UploadApi) {
    /**
     * Copies the picture at sourceName (a content or file URI, as the picker gives it) to output and answers the
     * bytes copied; a picture larger than maxBytes fails with FileTooLargeException.
     */
    fun process(sourceName: String, maxBytes: Long, output: OutputStream): Long {
        val input = context.contentResolver.openInputStream(Uri.parse(sourceName)) ?: throw FileNotFoundException(sourceName)
        input.use {
            val buffer = ByteArray(8192)
            var total = 0L
            while (true) {
                val read = it.read(buffer)
                if (read < 0) return total
                total += read
                if (total > maxBytes) throw FileTooLargeException()
                output.write(buffer, 0, read)
            }
        }
    }
}

/** A moment picture MomentImageUploadTask uploaded: what the publish sends, and the bytes of the picked picture. */
data class UploadedMomentImage(val image: MomentImage, val byteCount: Long)

/** The body of the verify step (FileDecodeCoroutine case 0): decodes the picture as a moment image and frees it. */
internal fun verifyImageFile(file: File) {
    MomentImageLoader.decodeMomentImage(file, 200).recycle()
}
