package unnamed

import java.net.URI

object AlphaUtils {
    /** A page address the app's web view may load: https, no user info, and an allowed address: the H5 host (H5Base). */
    @JvmStatic fun isAcceptedUri(uri: URI): Boolean =
        uri.scheme.equals("https", ignoreCase = true) && !uri.host.isNullOrBlank() && uri.userInfo == null &&
            uri.host.equals(URI(ApiBase.Dev.h5BaseUrl).host, ignoreCase = true)
}
