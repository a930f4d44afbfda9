// Stand-in for the app's API server (the real one can't be had): the config endpoints. Each
// answers the value stored under its path (an operator or another handler puts it in
// ApiStandIn.store), an empty object until one is stored; the client stage sync stores the stage
// it is sent and answers it back.
package lito.server

import kotlinx.serialization.json.JsonObject

object ConfigEndpoints : StandInEndpoints {
    val PATHS = listOf(
        "api/v1/config/app",
        "api/v1/config/business",
        "api/v1/config/loginCnf",
        "api/v1/account/config/register",
        "api/v1/account/config/countries",
        "api/v1/account/register/nicknames/random",
        "api/v1/account/register/interests/config",
        "api/v1/config/official_accounts",
    )
    const val STAGE_SYNC = "api/v1/account/client/stage/sync"

    override fun install(server: ApiStandIn) {
        for (path in PATHS) {
            server.handle(path) { StandInReply.ok(server.store[path] ?: JsonObject(emptyMap())) }
        }
        server.handle(STAGE_SYNC, authenticated = true) { call ->
            val key = "$STAGE_SYNC/${call.session!!.userId}"
            server.store[key] = JsonObject((server.store[key] as? JsonObject).orEmpty() + call.bodyObject)
            StandInReply.ok(server.store.getValue(key))
        }
    }
}
