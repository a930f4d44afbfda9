/*
 * Turns one upload progress update into a JSON object, leaving out null optional fields and
 * sending byte counts only in the UPLOADING phase.
 */
package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

data class WebUploadProgress(
    val uploadId: String,
    val itemId: String? = null,
    val phase: UploadPhase,
    val sentBytes: Long? = null,
    val totalBytes: Long? = null,
    val fileName: String?
) {
    fun toJsonObject(): JsonObject = buildJsonObject {
        put("uploadId", JsonPrimitive(uploadId))
        if (itemId != null) put("itemId", JsonPrimitive(itemId))
        put("phase", JsonPrimitive(phase.wireName))
        if (fileName != null) put("fileName", JsonPrimitive(fileName))
        if (phase == UploadPhase.UPLOADING) {
            sentBytes?.let { put("sentBytes", JsonPrimitive(it)) }
            totalBytes?.let { put("totalBytes", JsonPrimitive(it)) }
        }
        // Progress is sentBytes over totalBytes clamped to 0..1, for example 50 of 200 gives 0.25
        // and 300 of 200 gives 1.0; a zero total is skipped.
        if (phase == UploadPhase.UPLOADING && sentBytes != null && totalBytes != null && totalBytes > 0L) {
            put("progress", JsonPrimitive(MathUtils.clamp(sentBytes.toDouble() / totalBytes, 0.0, 1.0)))
        }
    }
}
