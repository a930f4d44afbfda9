// Stand-in for the app's API server (the real one can't be had): the own profile's update (AccountService.applyStatus,
// path chosen here: "api/v1/user/profile/update"). The fields sent (name, bio, ...; nulls are not sent) are stored with
// the account under "register/<userId>", where the account info answer reads them, and in the user's profile
// ("profile/<userId>") when one is stored; the answer holds the account as the account info gives it.
package lito.server

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

object EditProfileEndpoints : StandInEndpoints {
    const val PROFILE_UPDATE = "api/v1/user/profile/update"

    override fun install(server: ApiStandIn) {
        server.handle(PROFILE_UPDATE, authenticated = true) { call ->
            val userId = call.session!!.userId
            val sent = call.bodyObject.filterValues { it != JsonNull }
            val key = "register/$userId"
            val stored = JsonObject((server.store[key] as? JsonObject).orEmpty() + sent)
            server.store[key] = stored
            (server.store[ProfileEndpoints.profileKey(userId)] as? JsonObject)?.let {
                server.store[ProfileEndpoints.profileKey(userId)] = JsonObject(it + sent)
            }
            StandInReply.ok(buildJsonObject {
                put("userInfo", buildJsonObject {
                    put("mid", JsonPrimitive(userId))
                    put("showid", JsonPrimitive(userId.toString()))
                    stored.forEach { (name, value) -> put(name, value) }
                })
            })
        }
    }
}
