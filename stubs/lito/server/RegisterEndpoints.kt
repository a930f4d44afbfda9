// Stand-in for the app's API server (the real one can't be had): the register endpoints. Each
// step of the register form is stored for the session's user under "register/<userId>" and moves
// the user's register status on; the answer is the status and what is stored so far.
package lito.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object RegisterEndpoints : StandInEndpoints {
    /** Each save path and the register status (RegisterStatus.code) the user reaches with it. */
    val STEPS = linkedMapOf(
        "api/v1/account/register/profile" to 2,
        "api/v1/account/register/basic" to 3,
        "api/v1/account/register/interests" to 4,
        "api/v1/account/register/intro" to 5,
    )
    const val COMPLETED = 5

    override fun install(server: ApiStandIn) {
        for ((path, status) in STEPS) {
            server.handle(path, authenticated = true) { call ->
                val key = "register/${call.session!!.userId}"
                val stored = (server.store[key] as? JsonObject).orEmpty() + call.bodyObject
                val reached = maxOf(status, (stored["registerStatus"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0)
                val user = JsonObject(stored + ("registerStatus" to JsonPrimitive(reached)))
                server.store[key] = user
                StandInReply.ok(buildJsonObject {
                    put("registerStatus", JsonPrimitive(reached))
                    put("registerCompleted", JsonPrimitive(reached == COMPLETED))
                    put("userInfo", JsonObject(user - "registerStatus"))
                })
            }
        }
    }
}
