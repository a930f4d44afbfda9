// Stand-in for the app's API server (the real one can't be had): the relation endpoints. Users
// (UserInfo objects) are stored under "profile/<mid>"; whom a user follows and whom a user blocks
// are stored as arrays of mids under "relation/following/<mid>" and "relation/blocked/<mid>".
// A profile is answered with the relation flags between the viewer and that user. Followers, friends (mutual follows) and the counter are read from those. A delete-account
// request is stored under "account/cancel/<mid>" and ends the user's session. User cards (path chosen
// here) are answered from the stored profiles; mids with none are listed as missing. Report heartbeats
// are stored under "report/heartbeat/<mid>"; a report image is asked an address for (stored under
// "report/upload/<objectKey>") and then confirmed, which only a stored address can be.
package lito.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.longOrNull

object ProfileEndpoints : StandInEndpoints {
    const val BLOCK = "api/v1/relation/block"
    const val UNBLOCK = "api/v1/relation/unblock"
    const val BLOCKED = "api/v1/relation/blocked"
    const val FRIENDS = "api/v1/relation/friends"
    const val FOLLOWING = "api/v1/relation/following"
    const val FOLLOWERS = "api/v1/relation/followers"
    const val FOLLOW = "api/v1/relation/follow"
    const val UNFOLLOW = "api/v1/relation/unfollow"
    const val COUNTER = "api/v1/relation/counter"
    const val USER_PROFILE = "api/v1/user/profile"
    const val REPORT_HEARTBEAT = "api/v1/report/heartbeat"
    const val REPORT_UPLOAD_IMAGE = "api/v1/report/upload/image"
    const val REPORT_UPLOAD_CONFIRM = "api/v1/report/upload/image/confirm"
    const val ACCOUNT_CANCEL = "api/v1/account/auth/cancel"
    const val USER_CARDS = "api/v1/account/user/cards"

    fun profileKey(mid: Long) = "profile/$mid"
    fun followingKey(mid: Long) = "relation/following/$mid"
    fun blockedKey(mid: Long) = "relation/blocked/$mid"
    fun cancelKey(mid: Long) = "account/cancel/$mid"
    fun heartbeatKey(mid: Long) = "report/heartbeat/$mid"
    fun uploadKey(objectKey: String) = "report/upload/$objectKey"

    override fun install(server: ApiStandIn) {
        server.handle(BLOCK, authenticated = true) { call -> edit(server, call, ::blockedKey, add = true) }
        server.handle(UNBLOCK, authenticated = true) { call -> edit(server, call, ::blockedKey, add = false) }
        server.handle(FOLLOW, authenticated = true) { call -> edit(server, call, ::followingKey, add = true) }
        server.handle(UNFOLLOW, authenticated = true) { call -> edit(server, call, ::followingKey, add = false) }
        server.handle(BLOCKED, authenticated = true) { call ->
            val all = mids(server, blockedKey(call.session!!.userId))
            val after = long((call.bodyObject["after"] as? JsonObject)?.get("targetMid"))
            val limit = long(call.bodyObject["limit"])?.toInt() ?: 20
            val rest = if (after == null) all else all.dropWhile { it != after }.drop(1)
            val page = rest.take(limit)
            StandInReply.ok(buildJsonObject {
                put("users", JsonArray(page.map { mid ->
                    buildJsonObject {
                        put("targetMid", JsonPrimitive(mid.toString()))
                        profile(server, mid)?.let { put("userInfo", it) }
                    }
                }))
                val more = rest.size > page.size
                put("hasMore", JsonPrimitive(more))
                put("next", if (more) buildJsonObject { put("targetMid", JsonPrimitive(page.last().toString())) } else JsonNull)
            })
        }
        server.handle(FOLLOWING, authenticated = true) { call ->
            val owner = owner(call)
            listPage(server, call, mids(server, followingKey(owner)))
        }
        server.handle(FOLLOWERS, authenticated = true) { call ->
            listPage(server, call, followers(server, owner(call)))
        }
        server.handle(FRIENDS, authenticated = true) { call ->
            listPage(server, call, friends(server, call.session!!.userId))
        }
        server.handle(USER_PROFILE, authenticated = true) { call ->
            val viewer = call.session!!.userId
            val target = long(call.bodyObject["targetMid"])?.takeIf { it > 0 }
                ?: return@handle StandInReply(400, "targetMid is required")
            val user = profile(server, target) ?: return@handle StandInReply(404003, "no such user")
            StandInReply.ok(buildJsonObject {
                put("userProfile", user)
                user["albumInfos"]?.let { put("albums", it) }
                put("isBlockedBy", JsonPrimitive(viewer in mids(server, blockedKey(target))))
                put("isBlocking", JsonPrimitive(target in mids(server, blockedKey(viewer))))
                put("isFollowedBy", JsonPrimitive(viewer in mids(server, followingKey(target))))
                put("isFollowing", JsonPrimitive(target in mids(server, followingKey(viewer))))
            })
        }
        server.handle(REPORT_HEARTBEAT, authenticated = true) { call ->
            val key = heartbeatKey(call.session!!.userId)
            server.store[key] = JsonArray((server.store[key] as? JsonArray ?: JsonArray(emptyList())) + call.body)
            StandInReply.ok(JsonObject(emptyMap()))
        }
        server.handle(REPORT_UPLOAD_IMAGE, authenticated = true) { call ->
            val name = (call.bodyObject["fileName"] as? JsonPrimitive)?.content.orEmpty()
            if (name.isBlank()) return@handle StandInReply(400, "fileName is required")
            val objectKey = "report/${call.session!!.userId}/${System.nanoTime()}/$name"
            server.store[uploadKey(objectKey)] = call.bodyObject
            StandInReply.ok(buildJsonObject {
                put("uploadUrl", JsonPrimitive(server.baseUrl.resolve("upload/$objectKey").toString()))
                put("objectKey", JsonPrimitive(objectKey))
            })
        }
        server.handle(REPORT_UPLOAD_CONFIRM, authenticated = true) { call ->
            val objectKey = (call.bodyObject["objectKey"] as? JsonPrimitive)?.content.orEmpty()
            val asked = server.store[uploadKey(objectKey)] as? JsonObject
                ?: return@handle StandInReply(404004, "no such upload")
            server.store[uploadKey(objectKey)] = JsonObject(asked + ("confirmed" to JsonPrimitive(true)))
            StandInReply.ok(buildJsonObject {
                put("objectKey", JsonPrimitive(objectKey))
                put("fileUrl", JsonPrimitive(server.baseUrl.resolve("upload/$objectKey").toString()))
            })
        }
        server.handle(ACCOUNT_CANCEL) { call -> cancel(server, call) }
        server.handle(USER_CARDS, authenticated = true) { call ->
            val mids = (call.bodyObject["mids"] as? JsonArray).orEmpty().mapNotNull { long(it) }
            fun card(user: JsonObject) = JsonObject(user.filterKeys { it in setOf("mid", "nickname", "avatar", "accountStatus", "gender") })
            StandInReply.ok(buildJsonObject {
                profile(server, call.session!!.userId)?.let { put("currentUser", card(it)) }
                put("targetUsers", JsonArray(mids.mapNotNull { profile(server, it)?.let(::card) }))
                put("missingMids", JsonArray(mids.filter { profile(server, it) == null }.map { JsonPrimitive(it) }))
            })
        }
        server.handle(COUNTER, authenticated = true) { call ->
            val mid = call.session!!.userId
            StandInReply.ok(buildJsonObject {
                put("counter", buildJsonObject {
                    put("followingNum", JsonPrimitive(mids(server, followingKey(mid)).size))
                    put("followersNum", JsonPrimitive(followers(server, mid).size))
                    put("friendsNum", JsonPrimitive(friends(server, mid).size))
                })
            })
        }
    }

    /** The refresh token names the account; a repeated idempotency key gets the first answer again. */
    private fun cancel(server: ApiStandIn, call: StandInCall): StandInReply {
        val key = call.headers("Idempotency-Key").orEmpty()
        val done = server.store.entries.firstOrNull {
            it.key.startsWith("account/cancel/") && (it.value as JsonObject)["idempotencyKey"] == JsonPrimitive(key)
        }
        val mid = done?.key?.substringAfterLast('/')?.toLong()
            ?: server.sessionByRefreshToken(call.headers("X-Refresh-Token"))?.userId
            ?: return StandInReply.unauthorized()
        if (key.isBlank()) return StandInReply(400, "Idempotency-Key is required")
        val record = done?.value as? JsonObject ?: JsonObject(call.bodyObject + mapOf(
            "idempotencyKey" to JsonPrimitive(key),
            "canceledAt" to JsonPrimitive(System.currentTimeMillis().toString()),
        ))
        server.store[cancelKey(mid)] = record
        server.sessions.removeIf { it.userId == mid }
        return StandInReply.ok(buildJsonObject {
            put("canceled", JsonPrimitive(true))
            put("mid", JsonPrimitive(mid.toString()))
            put("canceledAt", record["canceledAt"]!!)
        })
    }

    /** The mids stored under a key, in the order they were added. */
    fun mids(server: ApiStandIn, key: String): List<Long> =
        (server.store[key] as? JsonArray ?: JsonArray(emptyList())).mapNotNull { long(it) }

    fun profile(server: ApiStandIn, mid: Long): JsonObject? = server.store[profileKey(mid)] as? JsonObject

    private fun edit(server: ApiStandIn, call: StandInCall, key: (Long) -> String, add: Boolean): StandInReply {
        // The app's follow and unfollow name the user as followingMid, block and unblock as targetMid.
        val target = long(call.bodyObject["targetMid"] ?: call.bodyObject["followingMid"])?.takeIf { it > 0 }
            ?: return StandInReply(400, "targetMid is required")
        val k = key(call.session!!.userId)
        val now = mids(server, k) - target
        server.store[k] = JsonArray((if (add) now + target else now).map { JsonPrimitive(it) })
        return StandInReply.ok(JsonObject(emptyMap()))
    }

    private fun owner(call: StandInCall): Long =
        long(call.bodyObject["ownerMid"])?.takeIf { it > 0 } ?: call.session!!.userId

    private fun followers(server: ApiStandIn, mid: Long): List<Long> =
        server.store.keys.filter { it.startsWith("relation/following/") }.sorted()
            .filter { mid in mids(server, it) }.mapNotNull { it.substringAfterLast('/').toLongOrNull() }

    private fun friends(server: ApiStandIn, mid: Long): List<Long> =
        mids(server, followingKey(mid)).filter { mid in mids(server, followingKey(it)) }

    private fun listPage(server: ApiStandIn, call: StandInCall, all: List<Long>): StandInReply {
        val page = call.bodyObject["page"] as? JsonObject
        val offset = (page?.get("offset") as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
        val limit = long(page?.get("limit"))?.toInt() ?: 10
        val slice = all.drop(offset).take(limit)
        return StandInReply.ok(buildJsonObject {
            put("users", JsonArray(slice.map { profile(server, it) ?: buildJsonObject { put("mid", JsonPrimitive(it)) } }))
            put("hasMore", JsonPrimitive(offset + slice.size < all.size))
        })
    }

    private fun long(element: JsonElement?): Long? =
        (element as? JsonPrimitive)?.let { it.longOrNull ?: it.content.toLongOrNull() }
}
