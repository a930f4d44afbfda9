package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * dispatchCommand's openNativePage destination (moved unchanged out of CommandDispatchContinuation.kt, which is out;
 * the web page's NativePageMethod calls it too): "home" with a tab, "profile" with a userId; null for any other page.
 */
fun nativePageDestination(page: String?, params: JsonObject?): MediaKind? = when (page) {
    "home" -> when (params?.get("tab")?.jsonPrimitive?.contentOrNull) {
        // A missing tab opens discover. An unknown tab falls to null and is reported
        // as unavailable.
        null -> HomeDiscoverPage
        "messages" -> HomeMessagesPage
        "profile" -> HomeProfilePage
        "discover" -> HomeDiscoverPage
        "moments" -> HomeMomentsPage
        else -> null
    }
    "profile" -> params?.get("userId")?.jsonPrimitive?.longOrNull
        ?.takeIf { it > 0L }
        ?.let { ProfilePage(it) }
    else -> null
}
