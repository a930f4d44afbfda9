package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.File
import kotlinx.coroutines.withContext

/**
 * Offloads disk IO + bitmap decoding to a background dispatcher.
 */
class ImageFileDecoder(
    val context: Context,
) {
    companion object {
        /**
         * Rotate a bitmap according to the EXIF orientation tag.
         * Unknown orientations are returned unchanged.
         */
        fun Bitmap.rotateByExif(file: File): Bitmap {
            // A missing file or unreadable EXIF counts as normal orientation, so there is no
            // rotation.
            val orientation = runCatching {
                ExifInterface(file.absolutePath)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)

            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                // -90 degrees is the same turn as 270 degrees clockwise.
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)

                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)

                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(90f)
                    // postScale applies after the rotation, so swapping the order gives a
                    // different image.
                    matrix.postScale(-1f, 1f)
                }

                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }

                else -> return this
            }

            // If the transform throws, including OutOfMemoryError, the unrotated bitmap is
            // returned.
            return runCatching {
                Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
            }.getOrDefault(this)
        }

        /**
         * Create a new bitmap with the given bitmap drawn over a solid white background.
         */
        fun Bitmap.drawOnWhiteBackground(): Bitmap {
            // Always ARGB_8888. Transparent source pixels come out white.
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(this, 0f, 0f, null)
            return output
        }
    }

    /**
     * Falls back to copying the file into a cache file when the direct read fails. The temp file
     * is deleted once decoding finishes.
     */
    suspend fun decodeImageFile(file: File): DecodedImage {
        DecodePreconditions.check()
        // Declared outside withContext so the finally block can delete it.
        var tempFile: File? = null
        return try {
            withContext(MomentImageLoader.getDefaultDispatcher()) {
                var bitmap = ImageCompressUtils.readBitmapWithExifRotation(context, file)
                if (bitmap == null) {
                    tempFile = ImageCompressUtils.createSafeCacheFile(
                        context = context,
                        namePrefix = "temp",
                        extension = ".jpg"
                    )
                    // EXIF is read from the original file, not the copy.
                    bitmap = ImageCompressUtils.copyUriToFile(context, Uri.fromFile(file), tempFile)
                        ?.let(BitmapFactory::decodeFile)?.rotateByExif(file)
                }
                // If both paths fail, IllegalStateException is thrown, and the finally block below
                // deletes the temp file.
                DecodedImage(checkNotNull(bitmap))
            }
        } catch (e: OutOfMemoryError) {
            throw DecodeOutOfMemoryException(e)
        } finally {
            tempFile?.delete()
        }
    }

    /**
     * The extension comes from uri, and fallback results are drawn on white. The temp file is
     * deleted once decoding finishes.
     */
    suspend fun decodeWithCleanup(file: File, uri: MediaType2): DecodedImage {
        DecodePreconditions.check()
        var tempFile: File? = null
        return try {
            withContext(sc2.b()) {
                var bitmap = ImageCompressUtils.readBitmapWithExifRotation(context, file)
                if (bitmap == null) {
                    val extension = ImageCompressUtils.determineImageExtension(context, Uri.fromFile(file))
                    tempFile = ImageCompressUtils.createSafeCacheFile(
                        context = context,
                        namePrefix = "temp",
                        extension = extension
                    )
                    bitmap = ImageCompressUtils.copyUriToFile(context, Uri.fromFile(file), tempFile)
                        ?.let(BitmapFactory::decodeFile)?.rotateByExif(file)
                        ?.drawOnWhiteBackground()
                }
                DecodedImage(checkNotNull(bitmap))
            }
        } finally {
            tempFile?.delete()
        }
    }
}
