package unnamed

import kotlinx.serialization.Serializable

/** Where to put an upload's bytes, and the key that names the object afterwards. */
@Serializable
data class UploadAddress(val uploadUrl: String = "", val objectKey: String = "")
