// Stand-in for the app's API server (the real one can't be had): the IM config (a path no first-commit file names,
// chosen here). It answers the signed-in user's new-user expiry, kept under "im/new_user_expire/<mid>" by a test or
// operator (0 when none is kept).
package lito.server

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object ImConfigEndpoints : StandInEndpoints {
    const val IM_CONFIG = "api/v1/im/config"

    fun newUserExpireKey(mid: Long) = "im/new_user_expire/$mid"

    override fun install(server: ApiStandIn) {
        server.handle(IM_CONFIG, authenticated = true) { call ->
            val expireAt = server.store[newUserExpireKey(call.session!!.userId)] ?: JsonPrimitive(0)
            StandInReply.ok(buildJsonObject { put("newUserExpireAt", expireAt) })
        }
    }
}
