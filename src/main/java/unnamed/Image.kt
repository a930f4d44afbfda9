/*
 * Image reference with pixel size and upload origin; withoutUrl copies everything else and sets
 * the URL to an empty string.
 */
package unnamed

data class Image(
    val url: String,
    val width: Int,
    val height: Int,
    val isLocalUpload: Boolean = false
) : UploadPayload {
    companion object {
        fun withoutUrl(image: Image): Image {
            return Image(
                url = "",
                width = image.width,
                height = image.height,
                isLocalUpload = image.isLocalUpload
            )
        }
    }
}
