package unnamed

import kotlinx.serialization.Serializable

/** Confirms an upload: the object's key and size, under the type and group it was asked for with. */
@Serializable
data class ConfirmUploadRequest(
    val uploadType: UploadType,
    val objectKey: String,
    val fileSize: Long,
    val group: String? = null,
)
