package unnamed

import java.net.URI
import kotlinx.serialization.Serializable

/**
 * The web page screen's key (a `lito://web?url=` link opens one): the page's URL, and as
 * [command] its path in the form the legal-page prefixes are kept in.
 */
@Serializable
data class CommandEvent(val url: String) : RouteNavKey() {
    val command: String
        get() = normalizePath(url)

    companion object {
        /** The path of a URL, or a bare path, without leading slashes and ending in one slash. */
        fun normalizePath(value: String): String {
            val path = runCatching { URI(value).path }.getOrNull() ?: value
            return path.trim('/') + "/"
        }
    }
}
