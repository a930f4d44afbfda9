package unnamed

import kotlinx.serialization.Serializable

/** Where to PUT an upload's bytes, and the key that confirms it afterwards. */
@Serializable
data class UploadAddress(val uploadUrl: String, val objectKey: String)
