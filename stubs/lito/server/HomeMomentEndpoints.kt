// Stand-in for the app's API server (the real one can't be had): the home feed, say-hi and
// moments endpoints. The feed pages through the users stored under USERS (HomeListItemInfo
// objects an operator puts there); a hi is stored per sender and shows as isHi in that sender's
// feed. Moments (MomentInfo objects) are stored under MOMENTS, newest first, their comments under
// "moment/comments/<momentId>" and who liked one under "moment/likes/<momentId>"; every answer is
// read from what is stored. A say-hi answers the resource id stored under HI_IMAGE (a say-hi image), if any.
package lito.server

import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.longOrNull

object HomeMomentEndpoints : StandInEndpoints {
    const val USERS = "home/users"
    const val HI_IMAGE = "home/hi/image"
    const val MOMENTS = "moments"
    const val HOME_FEED = "api/v1/home/feed"
    const val HOME_USER_LIST = "api/v1/home/user/list"
    const val IDLE_RECOMMEND = "api/v1/home/idle/recommend"
    const val USER_STATS = "api/v1/home/user/stats"
    const val SAY_HI = "api/v1/home/hi"
    const val SAY_HI_BATCH = "api/v1/home/hi/batch"
    const val MOMENT_LIST = "api/v1/moment/list"
    const val USER_MOMENT_LIST = "api/v1/moment/user/list"
    const val MOMENT_DETAIL = "api/v1/moment/detail"
    const val MOMENT_COUNT = "api/v1/moment/count"
    const val MOMENT_LIKE = "api/v1/moment/like"
    const val MOMENT_UNLIKE = "api/v1/moment/unlike"
    const val COMMENT_LIST = "api/v1/moment/comment/list"
    const val COMMENT_PUBLISH = "api/v1/moment/comment/publish"
    const val MOMENT_PUBLISH = "api/v1/moment/publish"

    fun hiKey(userId: Long) = "home/hi/$userId"
    fun commentsKey(momentId: Long) = "moment/comments/$momentId"
    fun likesKey(momentId: Long) = "moment/likes/$momentId"

    private val ids = AtomicLong(System.currentTimeMillis())

    override fun install(server: ApiStandIn) {
        server.handle(HOME_FEED, authenticated = true) { call -> feedPage(server, call) }
        server.handle(HOME_USER_LIST, authenticated = true) { call ->
            StandInReply.ok(buildJsonObject {
                put("pageInfo", buildJsonObject { put("cursor", JsonPrimitive("")); put("hasMore", JsonPrimitive(false)) })
                put("users", JsonArray(users(server, call.session!!.userId)))
            })
        }
        server.handle(IDLE_RECOMMEND, authenticated = true) { call ->
            val hi = hiSent(server, call.session!!.userId)
            val user = users(server, call.session.userId).firstOrNull { mid(it) !in hi }
            if (user == null) StandInReply(404001, "no user to recommend") else StandInReply.ok(buildJsonObject { put("user", user) })
        }
        server.handle(USER_STATS, authenticated = true) { call ->
            StandInReply.ok(buildJsonObject {
                put("hiCount", JsonPrimitive(hiSent(server, call.session!!.userId).size))
                put("momentCount", JsonPrimitive(moments(server).count { mid(it) == call.session.userId }))
            })
        }
        server.handle(SAY_HI, authenticated = true) { call ->
            val target = long(call.bodyObject["targetMid"])
                ?: return@handle StandInReply(400, "targetMid is required")
            addHi(server, call.session!!.userId, listOf(target))
            StandInReply.ok(hiResult(target, server.store[HI_IMAGE]))
        }
        server.handle(SAY_HI_BATCH, authenticated = true) { call ->
            val mids = (call.bodyObject["mids"] as? JsonArray).orEmpty().mapNotNull { long(it) }
            if (mids.isEmpty()) return@handle StandInReply(400, "mids is required")
            addHi(server, call.session!!.userId, mids)
            StandInReply.ok(buildJsonObject { put("list", JsonArray(mids.map { hiResult(it) })) })
        }
        server.handle(MOMENT_LIST, authenticated = true) { call ->
            momentPage(server, call, moments(server))
        }
        server.handle(USER_MOMENT_LIST, authenticated = true) { call ->
            val target = long(call.bodyObject["targetMid"])
            momentPage(server, call, moments(server).filter { mid(it) == target })
        }
        server.handle(MOMENT_DETAIL, authenticated = true) { call ->
            val moment = moment(server, call) ?: return@handle StandInReply(404002, "no such moment")
            StandInReply.ok(withViewer(server, moment, call.session!!.userId))
        }
        server.handle(MOMENT_COUNT, authenticated = true) { call ->
            val moment = moment(server, call) ?: return@handle StandInReply(404002, "no such moment")
            StandInReply.ok(buildJsonObject { put("count", JsonPrimitive(comments(server, momentId(moment)).size)) })
        }
        server.handle(MOMENT_LIKE, authenticated = true) { call -> like(server, call, true) }
        server.handle(MOMENT_UNLIKE, authenticated = true) { call -> like(server, call, false) }
        server.handle(COMMENT_LIST, authenticated = true) { call ->
            val moment = moment(server, call) ?: return@handle StandInReply(404002, "no such moment")
            val all = comments(server, momentId(moment))
            val offset = long(call.bodyObject["pageOffset"])?.toInt() ?: 0
            val size = long(call.bodyObject["pageSize"])?.toInt() ?: all.size
            val page = all.drop(offset).take(size)
            StandInReply.ok(buildJsonObject {
                put("commentCount", JsonPrimitive(all.size))
                put("pageInfo", buildJsonObject {
                    put("cursor", JsonPrimitive((offset + page.size).toString()))
                    put("hasMore", JsonPrimitive(offset + page.size < all.size))
                })
                put("comments", JsonArray(page))
            })
        }
        server.handle(COMMENT_PUBLISH, authenticated = true) { call ->
            val moment = moment(server, call) ?: return@handle StandInReply(404002, "no such moment")
            val content = (call.bodyObject["content"] as? JsonPrimitive)?.content.orEmpty()
            if (content.isBlank()) return@handle StandInReply(400, "content is required")
            val id = ids.incrementAndGet()
            val key = commentsKey(momentId(moment))
            val comment = buildJsonObject {
                put("id", JsonPrimitive(id))
                put("momentId", JsonPrimitive(momentId(moment)))
                put("content", JsonPrimitive(content))
                put("userInfo", author(server, call.session!!.userId))
                put("publishTime", JsonPrimitive(System.currentTimeMillis()))
            }
            server.store[key] = JsonArray(comments(server, momentId(moment)) + comment)
            StandInReply.ok(buildJsonObject { put("id", JsonPrimitive(id)) })
        }
        server.handle(MOMENT_PUBLISH, authenticated = true) { call ->
            val content = call.bodyObject["content"] as? JsonObject
                ?: return@handle StandInReply(400, "content is required")
            val userId = call.session!!.userId
            val moment = buildJsonObject {
                put("momentId", JsonPrimitive(ids.incrementAndGet()))
                put("publishTime", JsonPrimitive(System.currentTimeMillis()))
                put("userInfo", author(server, userId))
                put("content", buildJsonObject {
                    put("body", content["body"] ?: JsonNull)
                    put("momentResources", content["resources"] ?: JsonArray(emptyList()))
                })
            }
            server.store[MOMENTS] = JsonArray(listOf(moment) + moments(server))
            StandInReply.ok(buildJsonObject { put("moment", withViewer(server, moment, userId)) })
        }
    }

    private fun feedPage(server: ApiStandIn, call: StandInCall): StandInReply {
        val all = users(server, call.session!!.userId)
        val from = (call.bodyObject["cursor"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
        val size = long(call.bodyObject["pageSize"])?.toInt()?.takeIf { it > 0 } ?: all.size
        val page = all.drop(from).take(size)
        return StandInReply.ok(buildJsonObject {
            put("pageInfo", buildJsonObject {
                put("cursor", JsonPrimitive((from + page.size).toString()))
                put("hasMore", JsonPrimitive(from + page.size < all.size))
            })
            put("users", JsonArray(page))
        })
    }

    private fun momentPage(server: ApiStandIn, call: StandInCall, list: List<JsonObject>): StandInReply {
        val page = call.bodyObject["page"] as? JsonObject ?: call.bodyObject
        val from = (page["cursor"] as? JsonPrimitive)?.content?.toIntOrNull()
            ?: long(page["pageOffset"])?.toInt() ?: 0
        val size = long(page["pageSize"])?.toInt()?.takeIf { it > 0 } ?: list.size
        val items = list.drop(from).take(size)
        return StandInReply.ok(buildJsonObject {
            put("items", JsonArray(items.map { withViewer(server, it, call.session!!.userId) }))
            put("nextCursor", buildJsonObject {
                put("cursor", JsonPrimitive((from + items.size).toString()))
                put("pageSize", JsonPrimitive(size))
                put("pageOffset", JsonPrimitive(from + items.size))
            })
        })
    }

    private fun like(server: ApiStandIn, call: StandInCall, liked: Boolean): StandInReply {
        val moment = moment(server, call) ?: return StandInReply(404002, "no such moment")
        val key = likesKey(momentId(moment))
        val userId = call.session!!.userId
        val likers = (server.store[key] as? JsonArray).orEmpty().mapNotNull { long(it) }.toSet()
        server.store[key] = JsonArray((if (liked) likers + userId else likers - userId).map { JsonPrimitive(it) })
        return StandInReply.ok(buildJsonObject { put("data", withViewer(server, moment, userId)["interaction"]!!) })
    }

    /** The stored moment with the interaction this viewer sees. */
    private fun withViewer(server: ApiStandIn, moment: JsonObject, viewer: Long): JsonObject {
        val id = momentId(moment)
        val likers = (server.store[likesKey(id)] as? JsonArray).orEmpty().mapNotNull { long(it) }
        return JsonObject(moment + ("interaction" to buildJsonObject {
            put("likeCount", JsonPrimitive(likers.size))
            put("commentCount", JsonPrimitive(comments(server, id).size))
            put("isLiked", JsonPrimitive(viewer in likers))
        }) + ("isHi" to JsonPrimitive(mid(moment) in hiSent(server, viewer))))
    }

    private fun users(server: ApiStandIn, viewer: Long): List<JsonObject> {
        val hi = hiSent(server, viewer)
        return (server.store[USERS] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
            .map { JsonObject(it + ("isHi" to JsonPrimitive(mid(it) in hi))) }
    }

    /** The stored user's userInfo, or one holding just the id. */
    private fun author(server: ApiStandIn, userId: Long): JsonElement =
        (server.store[USERS] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
            .firstOrNull { mid(it) == userId }?.get("userInfo")
            ?: buildJsonObject { put("id", JsonPrimitive(userId)) }

    private fun moments(server: ApiStandIn): List<JsonObject> =
        (server.store[MOMENTS] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()

    private fun moment(server: ApiStandIn, call: StandInCall): JsonObject? {
        val id = long(call.bodyObject["momentId"]) ?: return null
        return moments(server).firstOrNull { momentId(it) == id }
    }

    private fun comments(server: ApiStandIn, momentId: Long): List<JsonObject> =
        (server.store[commentsKey(momentId)] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()

    fun hiSent(server: ApiStandIn, userId: Long): Set<Long> =
        (server.store[hiKey(userId)] as? JsonArray).orEmpty().mapNotNull { long(it) }.toSet()

    private fun addHi(server: ApiStandIn, userId: Long, targets: List<Long>) {
        server.store[hiKey(userId)] = JsonArray((hiSent(server, userId) + targets).map { JsonPrimitive(it) })
    }

    private fun hiResult(target: Long, image: JsonElement? = null) = buildJsonObject {
        put("targetMid", JsonPrimitive(target))
        put("resourceId", image ?: JsonNull)
        put("resourceUrl", JsonNull)
    }

    private fun momentId(moment: JsonObject): Long = long(moment["momentId"]) ?: 0L

    /** The user id of a feed user or a moment's author. */
    private fun mid(item: JsonObject): Long? = long((item["userInfo"] as? JsonObject)?.get("id"))

    private fun long(element: JsonElement?): Long? =
        (element as? JsonPrimitive)?.let { it.longOrNull ?: it.content.toLongOrNull() }

    private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
}
