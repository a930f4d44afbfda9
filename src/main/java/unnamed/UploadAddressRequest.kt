/*
 * Serializable description of a file to upload; only group is optional.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UploadAddressRequest(
    val uploadType: UploadType,
    val fileName: String,
    val contentType: String,
    val fileSize: Long,
    val group: String? = null
)
