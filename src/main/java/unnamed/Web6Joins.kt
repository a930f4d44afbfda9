@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive

// part/web6: the names that BridgeMessageCodec (moved out of DelayHelper), the web page's bridge and
// dispatchCommand's openNativePage call, written from those callers.

/** What parseBridgeMessage gives: the page's message, or the error to answer it with. */
sealed interface BridgeResult

/** A message that passed the protocol checks. */
data class BridgeOkResult(val request: BridgeRequest) : BridgeResult

/** A message that failed them: the id to answer (null for a command or an unreadable id), its method, the error. */
data class BridgeErrorResult(val id: String?, val method: String?, val failure: BridgeFailure) : BridgeResult

/** The page's message: its type ("request", answered, or "command"), id, method and params as sent. */
data class BridgeRequest(val type: String, val id: String?, @JvmField val method: String, @JvmField val params: JsonElement?)

// kotlinx.serialization's Json and its Default instance under another R8 name (ms4.kt: ms4, e).
typealias pq4 = Json

val Json.Default.d: Json get() = this

// kotlinx.serialization's JsonObjectBuilder (its constructor is internal; R8 kept a dummy argument), put and build.
fun xr4(unused: Int): JsonObjectBuilder = JsonObjectBuilder()

fun JsonObjectBuilder.c(element: JsonElement, key: String): JsonElement? = put(key, element)

fun JsonObjectBuilder.b(): JsonObject = build()

// The kotlinx JsonElementBuilders helper that puts a string under a key (R8 merged it into vq6).
object vq6 {
    @JvmStatic fun o(value: String, key: String, map: MutableMap<String, JsonElement>) {
        map[key] = JsonPrimitive(value)
    }
}

/** The signed-in user's info (WebBridgeMethod's getUserInfo): the account as loadCurrentUser reads it. */
suspend fun AccountRepository.getLoginUserInfo(): Result<UserInfo> = loadCurrentUser().map {
    UserInfo(mid = it.mid, showId = it.showId, nickname = it.nickname, avatar = it.avatar, gender = it.gender,
        registerStatus = it.registerStatus, registerCompleted = it.registerCompleted, interests = it.interests)
}

// dispatchCommand's openNativePage destinations: the main screen's tabs and another user's page.
typealias HomeDiscoverPage = HomeNavKey
typealias HomeMessagesPage = MessageNavKey
typealias HomeProfilePage = ProfileNavKey
typealias HomeMomentsPage = MomentsNavKey
typealias ProfilePage = UserInfoNavKey
