/*
 * Describes an outgoing request: URL, method, headers, optional body, and extras.
 */
package unnamed

public data class NetworkRequest(
    val url: String,
    val method: String,
    val headers: Headers,
    val body: Body? = null,
    val extras: Extras = Extras.Empty
)
