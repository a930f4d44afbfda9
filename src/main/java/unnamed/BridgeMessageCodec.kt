package unnamed

/**
 * The web bridge's message protocol (protocol version 1: a page's "request" or "command", and the native
 * "response"), moved unchanged out of DelayHelper's companion (a file of many unrelated helpers that does not
 * compile) so that the web page's bridge object can use it.
 */
object BridgeMessageCodec {
        /**
         * 解析 WebView Bridge 消息字符串，并校验 type、id、method 与协议版本
         */
        @JvmStatic
        fun parseBridgeMessage(jsonString: String): BridgeResult {
            val obj = try {
                // Text that parses but is not a JSON object, such as an array or a number, also
                // ends up null here.
                pq4.d.e(jsonString) as? wr4
            } catch (e: IllegalArgumentException) {
                null
            }
            if (obj == null) {
                return BridgeErrorResult(null, null, BridgeFailure("INVALID_MESSAGE", "Expected a JSON object"))
            }

            val messageType = obj.getStringField("type")
            val id = obj.getStringField("id").takeUnless { it.isNullOrBlank() }
            val method = obj.getStringField("method").takeUnless { it.isNullOrBlank() }

            // Checks run in a fixed order: type, then id, then method, then version. The first
            // failure decides the error code, so reordering changes which code a malformed message
            // gets.
            if (messageType != "request" && messageType != "command") {
                return errorResponse(
                    id = id,
                    method = method,
                    messageType = messageType,
                    code = "INVALID_TYPE",
                    message = "Invalid bridge message type",
                )
            }

            // A request always needs a nonblank id. A command may omit "id", but if the key is
            // present its value must be a nonblank string.
            if ((messageType == "request" || obj.containsKey("id")) && id == null) {
                return errorResponse(
                    id = id,
                    method = method,
                    messageType = messageType,
                    code = "INVALID_ID",
                    message = "Expected a nonblank string id",
                )
            }

            if (method == null) {
                return errorResponse(
                    id = id,
                    method = method,
                    messageType = messageType,
                    code = "INVALID_METHOD",
                    message = "Expected a nonblank string method",
                )
            }

            // 协议版本必须是非字符串的整数
            val version = obj.get("protocolVersion") as? bs4
            // Only non-string primitives are accepted, so "1" in quotes fails here even though 1
            // passes.
            val versionNumber = if (version != null && !version.c()) hr4.g(version) else null
            if (versionNumber == null) {
                return errorResponse(
                    id = id,
                    method = method,
                    messageType = messageType,
                    code = "INVALID_PROTOCOL_VERSION",
                    message = "Expected an integer protocol version",
                )
            }

            // Version 1 is the only protocol this parser accepts. Any other integer is reported
            // separately from a malformed version.
            if (versionNumber != 1) {
                return errorResponse(
                    id = id,
                    method = method,
                    messageType = messageType,
                    code = "UNSUPPORTED_PROTOCOL_VERSION",
                    message = "Unsupported protocol version",
                )
            }

            // params is taken as is and is null when the key is absent.
            return BridgeOkResult(
                BridgeRequest(messageType, id, method, obj.get("params") as gr4?),
            )
        }

        /**
         * 构建错误响应
         */
        @JvmStatic
        fun errorResponse(
            id: String?,
            method: String?,
            messageType: String?,
            code: String,
            message: String,
        ): BridgeErrorResult {
            // Commands get no id in their error response, so only requests can be matched to their
            // failure. The method is echoed either way.
            val responseId = if (messageType != "command") id else null
            return BridgeErrorResult(responseId, method, BridgeFailure(code, message))
        }

        /**
         * 构建 WebView Bridge 响应 JSON 字符串
         */
        @JvmStatic
        fun buildResponseJson(id: String, command: String?, result: Outcome): String? {
            val builder = xr4(0)
            builder.c(hr4.b(1), "protocolVersion")
            builder.c(hr4.c("response"), "type")
            builder.c(hr4.c(id), "id")
            builder.c(hr4.c(command), "method")
            // The outcome must be a BridgeSuccess or a BridgeFailure. Any other outcome produces
            // no JSON and returns null.
            if (result is BridgeSuccess) {
                builder.c(hr4.a(true), "success")
                builder.c(result.data, "result")
            } else {
                if (result !is BridgeFailure) {
                    xf0.k()
                    return null
                }
                builder.c(hr4.a(false), "success")
                // A LinkedHashMap keeps "code" before "message" in the emitted error object.
                val error = LinkedHashMap<String, gr4>()
                vq6.o(result.code, "code", error)
                vq6.o(result.message, "message", error)
                builder.c(wr4(error), "error")
            }
            return builder.b().toString()
        }

        /**
         * 读取字符串类型的字段，非字符串时返回 null
         */
        @JvmStatic
        fun wr4.getStringField(key: String): String? {
            // This returns null when the key is missing, the value is not a primitive, or the
            // primitive is not a string. For example, 5 and true both give null.
            val primitive = get(key) as? bs4 ?: return null
            return if (primitive.c()) primitive.a() else null
        }
}
