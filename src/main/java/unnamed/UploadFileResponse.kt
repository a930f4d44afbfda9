package unnamed

import kotlinx.serialization.Serializable

/**
 * File upload response
 */
@Serializable
data class UploadFileResponse(
    val objectKey: String,
    val fileUrl: String
)
