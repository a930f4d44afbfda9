// Stand-in for the app's API server (the real one can't be had): the signed-in user's album. An added
// photo (its uploaded file's url; path chosen here, as the album list's was for AccountService) is kept
// under "album/<mid>" as an array of {url, displayName}, and the list answers that array.
package lito.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object AlbumEndpoints : StandInEndpoints {
    const val ALBUM_ADD = "api/v1/account/album/add"
    const val ALBUM_LIST = "api/v1/account/album/list"

    fun albumKey(mid: Long) = "album/$mid"

    override fun install(server: ApiStandIn) {
        server.handle(ALBUM_ADD, authenticated = true) { call ->
            val url = (call.bodyObject["url"] as? JsonPrimitive)?.content.orEmpty()
            if (url.isBlank()) return@handle StandInReply(400, "url is required")
            val photo = buildJsonObject {
                put("url", JsonPrimitive(url))
                put("displayName", JsonPrimitive(url.substringAfterLast('/')))
            }
            val key = albumKey(call.session!!.userId)
            server.store[key] = JsonArray((server.store[key] as? JsonArray).orEmpty() + photo)
            StandInReply.ok(buildJsonObject { put("albumInfo", photo) })
        }
        server.handle(ALBUM_LIST, authenticated = true) { call ->
            StandInReply.ok(buildJsonObject {
                put("albumInfos", server.store[albumKey(call.session!!.userId)] as? JsonArray ?: JsonArray(emptyList()))
            })
        }
    }
}
