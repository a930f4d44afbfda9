/*
 * Holds a network response's status code, request and response times, headers, optional body and
 * delegate.
 */
package unnamed

data class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: ResponseHeaders,
    val body: ResponseBody?,
    val delegate: Any?
)
