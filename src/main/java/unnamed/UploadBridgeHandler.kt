/*
 * Serves one of two bridge methods chosen by constructor: cancelFileUpload cancels an
 * UploadManager upload by string uploadId, and uploadClientLogs validates feedbackId before
 * passing it to a callback.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class UploadBridgeHandler private constructor(
    private val kind: Int,
    private val handler: Any,
) : BridgeMethod2 {

    /**
     * Kind 1 stores BufferHolder(15) as handler, which execute later casts to (Any?) -> Unit.
     */
    constructor() : this(1, BufferHolder(15))

    constructor(handler: UploadManager) : this(0, handler)

    override suspend fun execute(
        params: JsonElement,
    ): Any? =
        when (kind) {
            0 -> {
                // A non-object params, missing key or non-string uploadId gives null, so nothing
                // is cancelled; Unit is returned either way.
                val id = (params as? JsonObject)?.get("uploadId")
                    ?.let { it as? JsonPrimitive }
                    ?.takeIf { it.isString }
                    ?.content
                if (id != null) (handler as UploadManager).cancelUpload(id)
                Unit
            }

            else -> run {
                val value = asObject(params, "params")["feedbackId"]
                // JSON null forwards null and a nonblank string forwards its content; blank,
                // numeric or boolean values, non-primitives and a missing key warn and return null
                // without invoking handler.
                val feedbackId =
                    when (value) {
                        JsonNull -> {
                            null
                        }

                        is JsonPrimitive -> {
                            if (value.isString && value.content.isNotBlank()) {
                                value.content
                            } else {
                                Logger2.warn("feedbackId must be a nonblank string or null")
                                return null
                            }
                        }

                        else -> {
                            Logger2.warn("feedbackId is required and must be a string or null")
                            return null
                        }
                    }
                (handler as (Any?) -> Unit).invoke(feedbackId)
            }
        }

    override fun name(): String =
        when (kind) {
            0 -> "cancelFileUpload"
            else -> "uploadClientLogs"
        }
}
