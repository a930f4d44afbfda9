package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

public data class UploadFileResult(
    val status: String,
    val objectKey: String? = null,
    val fileUrl: String? = null,
    val name: String?,
    val size: Long? = null,
    val mimeType: String? = null,
    val errorCode: String? = null,
    val message: String? = null
) {
    /**
     * 转换为 JSON 对象
     */
    fun toJsonObject(): JsonObject {
        // status, errorCode and message are never written, and fileUrl goes under the key
        // "url". Null fields are skipped, so an all-null result gives {}.
        val map = mutableMapOf<String, JsonElement>()
        objectKey?.let { map["objectKey"] = JsonPrimitive(it) }
        fileUrl?.let { map["url"] = JsonPrimitive(it) }
        name?.let { map["name"] = JsonPrimitive(it) }
        size?.let { map["size"] = JsonPrimitive(it) }
        mimeType?.let { map["mimeType"] = JsonPrimitive(it) }
        return JsonObject(map)
    }
}
