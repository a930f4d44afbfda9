package unnamed

import java.net.URI

object AlphaUtils {
    /** A page address the app's web view may load: https, a host, and no user info. */
    @JvmStatic fun isAcceptedUri(uri: URI): Boolean =
        uri.scheme.equals("https", ignoreCase = true) && !uri.host.isNullOrBlank() && uri.userInfo == null
}
