// Stand-in for the app's API server (the real one can't be had): the signed-in user's album. An added
// photo (its uploaded file's url; path chosen here, as the album list's was for AccountService) is kept
// under "album/<mid>" as an array of {url, displayName}, and the list answers that array. A delete (its body the
// photo's id, AccountRepository.deletePhoto's one string: the photo's url) takes that photo out.
package lito.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object AlbumEndpoints : StandInEndpoints {
    const val ALBUM_ADD = "api/v1/account/album/add"
    const val ALBUM_LIST = "api/v1/account/album/list"
    const val ALBUM_DELETE = "api/v1/account/album/delete"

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
        server.handle(ALBUM_DELETE, authenticated = true) { call ->
            val url = (call.body as? JsonPrimitive)?.content.orEmpty()
            val key = albumKey(call.session!!.userId)
            val album = (server.store[key] as? JsonArray).orEmpty()
            val kept = album.filterNot { ((it as? JsonObject)?.get("url") as? JsonPrimitive)?.content == url }
            if (kept.size == album.size) return@handle StandInReply(404, "no such photo")
            server.store[key] = JsonArray(kept)
            StandInReply.ok(JsonObject(emptyMap()))
        }
        server.handle(ALBUM_LIST, authenticated = true) { call ->
            StandInReply.ok(buildJsonObject {
                put("albumInfos", server.store[albumKey(call.session!!.userId)] as? JsonArray ?: JsonArray(emptyList()))
            })
        }
    }
}
