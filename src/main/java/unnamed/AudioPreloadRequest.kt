/*
 * Holds a key with a source string and reports whether that source parses as an http or https URI
 * with a non-blank host.
 */
package unnamed

import java.net.URI
import java.util.Locale

data class AudioPreloadRequest(
    val key: String,
    val source: String,
) {
    fun isHttpSource(): Boolean {
        return try {
            val uri = URI(source)
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            scheme in listOf("http", "https") && !uri.host.isNullOrBlank()
        } catch (_: Exception) {
            false
        }
    }
}
