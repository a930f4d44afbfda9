package unnamed

import java.net.URI

/** The web page check under the name the link parser uses. */
fun AlphaUtils.isAllowedWebUri(uri: URI): Boolean = isAcceptedUri(uri)
