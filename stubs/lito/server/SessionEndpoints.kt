// Stand-in for the app's API server (the real one can't be had): the session endpoints. A login
// opens a session for the user its credential names (the same credential finds the same user),
// a refresh token is exchanged for new tokens once, a logout closes the session. The account's
// info is its ids and what the register steps stored for it.
package lito.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

object SessionEndpoints : StandInEndpoints {
    const val LOGIN = "api/v1/account/auth/login"
    const val REFRESH = "api/v1/account/auth/refresh_token"
    const val LOGOUT = "api/v1/account/auth/logout"
    const val ACCOUNT_INFO = "api/v1/account/info"

    override fun install(server: ApiStandIn) {
        server.handle(LOGIN) { call ->
            val credential = call.bodyObject.toString()
            val users = server.store["users"] as? JsonObject ?: JsonObject(emptyMap())
            val known = users[credential]?.jsonPrimitive?.contentOrNull?.toLong()
            val userId = known ?: (users.size + 10001L)
            if (known == null) server.store["users"] = JsonObject(users + (credential to JsonPrimitive(userId)))
            val session = server.openSession(userId)
            StandInReply.ok(buildJsonObject {
                put("tokenInfo", tokenInfo(session))
                put("userInfo", userInfo(server, userId))
                put("isNewUser", JsonPrimitive(known == null))
            })
        }
        server.handle(REFRESH) { call ->
            val body = call.bodyObject
            val sent = (body["refreshToken"] ?: body["refresh_token"])?.jsonPrimitive?.contentOrNull
            val session = server.sessionByRefreshToken(sent)
                ?: return@handle StandInReply(401003, "refresh token invalid", httpStatus = 401)
            session.accessToken = StandInTransport.token()
            session.refreshToken = StandInTransport.token()
            session.accessExpiresAtMillis = System.currentTimeMillis() + server.accessTokenTtlMillis
            StandInReply.ok(buildJsonObject { put("tokenInfo", tokenInfo(session)) })
        }
        server.handle(ACCOUNT_INFO, authenticated = true) { call ->
            StandInReply.ok(userInfo(server, call.session!!.userId))
        }
        server.handle(LOGOUT, authenticated = true) { call ->
            server.sessions.remove(call.session)
            StandInReply.ok()
        }
    }

    /**
     * The account as the server keeps it: its ids, and what the register steps stored for it
     * (RegisterEndpoints' "register/<userId>"), the register status included.
     */
    private fun userInfo(server: ApiStandIn, userId: Long) = buildJsonObject {
        put("userId", JsonPrimitive(userId))
        put("mid", JsonPrimitive(userId))
        put("showid", JsonPrimitive(userId.toString()))
        val registered = server.store["register/$userId"] as? JsonObject
        registered?.forEach { (key, value) -> put(key, value) }
        val status = registered?.get("registerStatus")?.jsonPrimitive?.contentOrNull?.toIntOrNull()
        if (status != null) put("registerCompleted", JsonPrimitive(status == RegisterEndpoints.COMPLETED))
    }

    private fun tokenInfo(session: StandInSession) = buildJsonObject {
        put("tokenType", JsonPrimitive("Bearer"))
        put("accessToken", JsonPrimitive(session.accessToken))
        put("accessTokenExpireAt", JsonPrimitive(session.accessExpiresAtMillis / 1000))
        put("refreshToken", JsonPrimitive(session.refreshToken))
        put("ssKey", JsonPrimitive(session.sessionSecret))
    }
}
