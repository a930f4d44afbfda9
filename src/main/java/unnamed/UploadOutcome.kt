package unnamed

/** A finished upload: the server's confirmation and what was sent (image size when it is an image). */
data class UploadOutcome(
    val response: UploadResponse,
    val fileName: String,
    val size: Long,
    val contentType: String,
    val width: Int?,
    val height: Int?,
)
