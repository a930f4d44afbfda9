/*
 * Turns a "sendRequest" bridge call into a call on client.sendRequest and maps the outcome to a
 * BridgeSuccess or to a Failure with a code string. handle validates its arguments first, so bad
 * input returns INVALID_PARAMS before the client is called. Client errors come back as Failure
 * values rather than being thrown.
 */
package unnamed

import java.io.IOException

class SendRequestHandler(
    val client: BusinessRequestSender,
) : BusinessRequestHandler {
    override fun name(): String = "sendRequest"

    override suspend fun handle(args: gr4): Any {
        val request = try {
            args.asObject("params")
        } catch (e: IllegalArgumentException) {
            return Failure("INVALID_PARAMS", e.message ?: "Invalid parameters")
        }
        val timeoutMs: Long
        val path: String
        val method: String
        val params: wr4?
        try {
            path = request.requireString("path")
            method = request.requireString("method")
            // params and options are optional; when present, each must read as an object, and the
            // IllegalArgumentException from asObject becomes INVALID_PARAMS.
            params = (request["params"] as gr4?)?.asObject("params")
            val options = (request["options"] as gr4?)?.asObject("options")
            val timeoutElement = options?.get("timeoutMs") as gr4?
            timeoutMs = if (timeoutElement != null) {
                // A timeout counts only if it is a bs4 for which c() is false and hr4.k parses it
                // without an er4; any other value ends in the "timeoutMs must be an integer"
                // failure, while a missing options or timeoutMs gives 5000 ms.
                val primitive = (timeoutElement as? bs4)?.takeUnless { it.c() }
                var parsed: Long? = null
                if (primitive != null) {
                    try {
                        parsed = hr4.k(primitive)
                    } catch (ignored: er4) {
                    }
                }
                parsed ?: throw IllegalArgumentException("timeoutMs must be an integer")
            } else {
                5_000L
            }
        } catch (e: IllegalArgumentException) {
            return Failure("INVALID_PARAMS", e.message ?: "Invalid parameters")
        }
        val result: Result<Response> = client.sendRequest(path, method, params, timeoutMs)
        val error = result.exceptionOrNull()
        if (error == null) {
            val response = result.getOrNull() as Response
            return BridgeSuccess(
                wr4(
                    mapOf(
                        "statusCode" to hr4.b(response.statusCode),
                        "data" to response.data,
                    ),
                ),
            )
        }
        // The checks run in order, so an error that has a non-null code and is also a
        // ProtocolException or IOException reports HTTP_ERROR, for example "HTTP 503", instead of
        // PROTOCOL_ERROR or NETWORK_ERROR.
        val httpStatus = error.getErrorCode()
        return if (error is IllegalArgumentException) Failure(
            "INVALID_PARAMS",
            error.message ?: "Invalid parameters",
        )
        else if (error is TimeoutException2) Failure(
            "TIMEOUT",
            "Request timed out",
        )
        else if (error is BusinessException) Failure(
            error.code.toString(),
            error.detail,
        )
        else if (httpStatus != null) Failure("HTTP_ERROR", "HTTP $httpStatus")
        else if (error is ProtocolException) Failure(
            "PROTOCOL_ERROR",
            "Invalid server response",
        )
        else if (error is IOException) Failure("NETWORK_ERROR", "Network request failed")
        else Failure("REQUEST_FAILED", "Business request failed")
    }

    private companion object {
        private val allowedMethodsDefault: Set<*> = BusinessRequestSender.allowedMethods
    }
}
