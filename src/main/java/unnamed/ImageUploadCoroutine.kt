/*
 * Runs one suspend job chosen by kind: kind 0 fetches from the owner's store with the input list,
 * the label and the requested size, and any other kind uploads the input file as an image and
 * returns its URL with a checked size. Owner and input are cast only inside run, so a wrong type
 * fails when run is called.
 */
package unnamed

import java.io.File

class ImageUploadCoroutine(
    private val kind: Int,
    private val label: Int,
    private val width: Int,
    private val height: Int,
    private val owner: Any?,
    private val input: Any?,
) {
    suspend fun run(): Any? {
        if (kind == 0) {
            owner as DataSource
            return owner.store().fetch(input as ArrayList<*>, label, width, height)
        }

        owner as ImSdkClient
        val file = input as File
        val uploadResponse =
            (owner.notifier as FileUploader)
                .upload(
                    file = file,
                    mediaType = MediaType2.IMAGE,
                    mediaFolderPath = "imphoto",
                    backgroundExecutor = UploadCallback(23),
                )
                .getOrThrow()
        val fileUploadInfo = uploadResponse.fileInfo
        val imageHeight = uploadResponse.height

        // A blank URL raises an IllegalStateException instead of producing image data.
        if (fileUploadInfo.fileUrl.isBlank()) {
            error("Image upload returned an empty URL")
        }

        val imageWidth = uploadResponse.width
        // Falls back to the requested size, then to the size read from the file.
        val dimensions =
            if (imageWidth == null && imageHeight == null) {
                // For example, a requested 0 by 600 with no size in the response reads the size
                // from the file.
                if (width > 0 && height > 0) {
                    width to height
                } else {
                    ImSdkClient.readImageSize(file.path)
                }
            } else {
                // If only one side came back in the response, requireNotNull throws instead of
                // mixing response and fallback values.
                requireNotNull(imageWidth) to requireNotNull(imageHeight)
            }

        val roundedWidth = dimensions.first
        val roundedHeight = dimensions.second
        require(roundedWidth > 0 && roundedHeight > 0) { "Invalid image dimensions" }

        return ImCustomMessageImageData(
            url = uploadResponse.fileInfo.fileUrl,
            width = roundedWidth,
            height = roundedHeight,
            thumbnailUrl = "",
        )
    }
}
