// Stand-in for the app's API server (the real one can't be had): the background work's
// endpoints. A push device registration is stored per user as sent and answered with an empty
// object; the common resource list answers what is stored under its path, an empty list until one is.
package lito.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object BackgroundEndpoints : StandInEndpoints {
    const val PUSH_DEVICE_REGISTER = "api/v1/im/push/device/register"
    const val COMMON_RESOURCE_LIST = "api/v1/common/resource/list"

    /** Where the device registration of [userId] is kept. */
    fun deviceKey(userId: Long) = "$PUSH_DEVICE_REGISTER/$userId"

    override fun install(server: ApiStandIn) {
        server.handle(PUSH_DEVICE_REGISTER, authenticated = true) { call ->
            server.store[deviceKey(call.session!!.userId)] = call.bodyObject
            StandInReply.ok(JsonObject(emptyMap()))
        }
        server.handle(COMMON_RESOURCE_LIST) {
            StandInReply.ok(server.store[COMMON_RESOURCE_LIST] ?: buildJsonObject { put("version", JsonPrimitive("")); put("resources", JsonArray(emptyList())) })
        }
    }
}
