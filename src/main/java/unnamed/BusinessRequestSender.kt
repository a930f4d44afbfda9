/*
 * Sends business requests through an HTTP client built from the handler's transport, after
 * checking the path, method, timeout and parameters. Every check runs inside the try, so invalid
 * input comes back as a failed Result and is not thrown. Cancellation is the only exception
 * rethrown. Parameter checks walk nested objects and arrays, rejecting keys that normalize to a
 * reserved name.
 */
package unnamed

import java.net.URI
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeout

class BusinessRequestSender(
    @JvmField val config: SessionRequestHandler,
) {
    /**
     * Created once per sender and reused for every request.
     */
    @JvmField
    val httpClient: HttpClient = config.transport.create(HttpClient::class.java)

    suspend fun sendRequest(
        path: String,
        method: String,
        params: JsonObject?,
        timeout: Long,
    ): Result<Response> {
        return try {
            validatePath(path)
            require(method in allowedMethods) {
                "Unsupported business request method"
            }
            // Inclusive range: 1000 and 30000 pass, while 999 or 30001 fail.
            require(timeout in 1_000L..30_000L) {
                "Business request timeout must be between 1000 and 30000 ms"
            }
            // Null parameters become an empty object, so validation and the client always receive
            // an object.
            val safeParams = params ?: JsonObject(emptyMap())
            validateParams(safeParams)
            withTimeout(timeout.toDuration(TimeUnit2.MILLISECONDS)) {
                httpClient.performRequest(method = method, path = path, params = safeParams)
            }
        } catch (e: TimeoutException2) {
            // Caught before the broader CancellationException clause, so this type becomes a
            // failed Result and is not rethrown.
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrown so cancellation of the calling coroutine propagates and is not reported as
            // a failed Result.
            throw e
        } catch (e: Exception) {
            // Covers require failures (IllegalArgumentException) and errors from the client.
            Result.failure(e)
        }
    }

    companion object {
        @JvmField
        val allowedMethods =
            setOf(
                "GET",
                "POST",
            )

        /**
         * Entries are lowercase letters and digits only, matching the normalization applied to
         * keys in validateParams.
         */
        @JvmField
        val reservedKeys =
            setOf(
                "authorization",
                "proxyauthorization",
                "cookie",
                "cookies",
                "setcookie",
                "token",
                "accesstoken",
                "refreshtoken",
                "sessionsecret",
                "sskey",
                "headers",
                "header",
                "securitymode",
                "apisecuritymode",
                "baseurl",
                "url",
                "host",
                "hostname",
                "domain",
                "xtoken",
                "xcommon",
                "xnonce",
                "xtimespan",
                "xsignature",
                "xaeskey",
                "xaesiv",
            )

        @JvmStatic
        fun validatePath(path: String) {
            // A malformed path makes URI.create throw, which sendRequest turns into a failed
            // Result.
            val uri = URI.create(path)
            val isRelativeGatewayPath = path.isNotBlank() &&
                !uri.isAbsolute &&
                uri.rawAuthority == null &&
                !path.startsWith("//")
            require(isRelativeGatewayPath) {
                "Business request path must be relative to the native gateway"
            }
        }

        @JvmStatic
        fun validateParams(element: JsonElement) {
            when (element) {
                is JsonObject -> {
                    for ((key, value) in element) {
                        // Case and punctuation are stripped before matching: "X-Token" becomes
                        // "xtoken" and "Set_Cookie" becomes "setcookie", so both are rejected.
                        val normalizedKey =
                            key
                                .lowercase(Locale.ROOT)
                                .filter { it.isLetterOrDigit() }
                        require(
                            normalizedKey !in reservedKeys &&
                                !normalizedKey.startsWith("xcrypto"),
                        ) {
                            "Business request parameters cannot override native credentials or network configuration"
                        }
                        // Recursion rejects reserved keys at any nesting depth, not only at the
                        // top level.
                        validateParams(value)
                    }
                }

                is JsonArray -> {
                    // Arrays have no keys of their own, but objects inside them are still checked.
                    element.forEach(::validateParams)
                }

                else -> Unit
            }
        }
    }
}
