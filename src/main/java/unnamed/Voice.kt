/*
 * Data carrier pairing a URL with a duration in seconds, sent as an UploadPayload.
 */
package unnamed

data class Voice(
    val url: String,
    val durationSeconds: Int
) : UploadPayload
