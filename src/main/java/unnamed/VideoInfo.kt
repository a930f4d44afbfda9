package unnamed

/** A video's first video track: size, codec MIME type, duration in microseconds and the audio tracks' MIME types. */
data class VideoInfo(
    val width: Int,
    val height: Int,
    val mimeType: String,
    val durationUs: Long,
    val audioMimeTypes: List<String>,
)
