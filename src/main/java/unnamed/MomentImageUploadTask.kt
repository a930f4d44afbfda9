/*
 * Copies an image from a named source into a temporary cache file through the processor, capped at
 * a byte limit, then checks that the copy is a valid image. `upload` then sends the file to the
 * upload API and checks the returned URL and dimensions. `validate` stops after the image check
 * and returns the byte count. Both methods turn ordinary exceptions into a failed Result but
 * rethrow cancellation. In both, the temporary file is deleted on every exit.
 */
package unnamed

import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class MomentImageUploadTask(
  private val processor: MomentImageProcessor,
  private val sourceName: String,
  private val originalImageMaxBytes: Long,
) {
  suspend fun upload(): Result<UploadedMomentImage> {
    val context = processor.context
    var tempFile: File? = null
    return try {
      coroutineContext.ensureActive()
      // A failed require throws IllegalArgumentException, which the catch below returns as a
      // failed Result rather than letting it escape.
      require(originalImageMaxBytes > 0L) { "maxOriginalBytes must be positive" }

      val file = File.createTempFile("moment_image_", ".tmp", context.cacheDir)
      // The file is recorded before anything is written to it, so the finally block deletes it
      // even if process throws partway.
      tempFile = file
      // The byte count is whatever process returns, and use closes the stream before the file is
      // read back for checking.
      val byteCount = file.outputStream().use { output ->
        processor.process(sourceName, originalImageMaxBytes, output)
      }

      coroutineContext.ensureActive()
      // The image check runs on the loader's default dispatcher, and the caller resumes on its own
      // context afterwards.
      withContext(MomentImageLoader.DEFAULT_DISPATCHER) {
        verifyImageFile(file)
      }

      coroutineContext.ensureActive()
      val response = processor.uploadApi.upload(
        file = file,
        type = MediaType2.IMAGE,
        group = "moment",
      ) { }.getOrThrow()
      coroutineContext.ensureActive()

      val url = response.data.url
      check(url.isNotBlank()) {
        "Moment image upload returned an empty URL"
      }

      val width = response.width
      val height = response.height
      // A null or non-positive value on either side fails, so a width of 0 becomes an
      // IllegalStateException and then a failed Result.
      check(width != null && width > 0 && height != null && height > 0) {
        "Moment image upload returned invalid dimensions"
      }

      Result.success(
        UploadedMomentImage(
          image = MomentImage(
            imageUrl = url,
            thumbnailUrl = url,
            imageWidth = width,
            imageHeight = height,
          ),
          byteCount = byteCount,
        ),
      )
    } catch (cause: CancellationException) {
      // CancellationException is an Exception, so without this rethrow the next catch would
      // swallow cancellation into a failed Result.
      throw cause
    } catch (cause: Exception) {
      Result.failure(cause)
    } finally {
      // The temporary copy is only needed while this call runs.
      tempFile?.delete()
    }
  }

  suspend fun validate(): Result<Long> {
    val context = processor.context
    var tempFile: File? = null
    return try {
      // Unlike upload, there is no cancellation check before the temporary file is created.
      require(originalImageMaxBytes > 0L) { "maxOriginalBytes must be positive" }

      val file = File.createTempFile("moment_validation_", ".tmp", context.cacheDir)
      tempFile = file
      val byteCount = file.outputStream().use { output ->
        processor.process(sourceName, originalImageMaxBytes, output)
      }

      coroutineContext.ensureActive()
      withContext(MomentImageLoader.DEFAULT_DISPATCHER) {
        verifyImageFile(file)
      }
      coroutineContext.ensureActive()
      Result.success(byteCount)
    } catch (cause: CancellationException) {
      throw cause
    } catch (cause: Exception) {
      Result.failure(cause)
    } finally {
      tempFile?.delete()
    }
  }
}
