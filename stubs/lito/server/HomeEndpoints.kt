// Stand-in for the app's API server (the real one can't be had): the home list's say-hi switch
// (MomentRepository.getHi; the path was chosen, no first-commit file names it). It answers the
// switch stored for the signed-in user under hiSettingKey(userId) (a boolean an operator puts
// there); without one the switch is on. The home list's users come from HomeMomentEndpoints.
package lito.server

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject

object HomeEndpoints : StandInEndpoints {
    const val HI_SETTING = "api/v1/home/hi/setting"

    fun hiSettingKey(userId: Long) = "home/hi/setting/$userId"

    override fun install(server: ApiStandIn) {
        server.handle(HI_SETTING, authenticated = true) { call ->
            val stored = (server.store[hiSettingKey(call.session!!.userId)] as? JsonPrimitive)?.booleanOrNull
            StandInReply.ok(buildJsonObject { put("enabled", JsonPrimitive(stored ?: true)) })
        }
    }
}
