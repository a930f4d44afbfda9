/*
 * One logged HTTP exchange: request details, timing, the response or failure text, and whether a
 * session token was present.
 */
package unnamed

data class NetworkRequestLog(
    val id: String,
    val startedAtMillis: Long,
    val method: String,
    val url: String,
    val requestParams: String,
    val requestHeaders: String?,
    val responseCode: Int?,
    val elapsedMs: Long,
    val responseResult: String?,
    val failure: String?,
    val responseData: String?,
    val hasSessionToken: Boolean,
)
