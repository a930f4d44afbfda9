// Stand-in for the app's API server (the real one can't be had): the chat endpoints. The IM login
// signature is made here for the signed-in user and kept under "im/user_sig/<mid>" (the IM SDK
// stand-in takes any non-blank signature); the IM app id it names is sdkAppId. The message prices
// a user may choose from are put under "im/prices" (an array of ImMessagePrice objects) by a test
// or operator, and listed by PRICE_LIST (a path chosen here); the price a user chose is kept under "im/price/<mid>".
package lito.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

object ChatEndpoints : StandInEndpoints {
    const val USER_SIG = "api/v1/im/user_sig"
    const val USER_SIG_REFRESH = "api/v1/im/user_sig/refresh"
    const val PRICE_GET = "api/v1/im/price/get"
    const val PRICE_UPDATE = "api/v1/im/price/update"
    const val PRICE_LIST = "api/v1/im/price/list"
    const val PRICES = "im/prices"

    /** The IM app id the signatures are made for. */
    @Volatile var sdkAppId: Long = 1400000001L

    fun userSigKey(mid: Long) = "im/user_sig/$mid"
    fun priceKey(mid: Long) = "im/price/$mid"

    override fun install(server: ApiStandIn) {
        server.handle(USER_SIG, authenticated = true) { call -> StandInReply.ok(newUserSig(server, call.session!!.userId)) }
        server.handle(USER_SIG_REFRESH, authenticated = true) { call ->
            StandInReply.ok(buildJsonObject { put("userSigInfo", newUserSig(server, call.session!!.userId)) })
        }
        server.handle(PRICE_GET, authenticated = true) { call ->
            StandInReply.ok(server.store[priceKey(call.session!!.userId)] ?: prices(server).firstOrNull() ?: JsonNull)
        }
        server.handle(PRICE_LIST, authenticated = true) { StandInReply.ok(JsonArray(prices(server))) }
        server.handle(PRICE_UPDATE, authenticated = true) { call ->
            val priceId = (call.bodyObject["priceId"] as? JsonPrimitive)?.contentOrNull
                ?: return@handle StandInReply(400, "priceId is required")
            val price = prices(server).firstOrNull { it["priceId"]?.jsonPrimitive?.contentOrNull == priceId }
                ?: return@handle StandInReply(404005, "no such price")
            server.store[priceKey(call.session!!.userId)] = price
            StandInReply.ok(buildJsonObject { put("price", price) })
        }
    }

    private fun newUserSig(server: ApiStandIn, mid: Long): JsonObject {
        val info = buildJsonObject {
            put("userId", JsonPrimitive(mid.toString()))
            put("userSig", JsonPrimitive(StandInTransport.token()))
            put("sdkAppId", JsonPrimitive(sdkAppId))
        }
        server.store[userSigKey(mid)] = info
        return info
    }

    private fun prices(server: ApiStandIn): List<JsonObject> =
        (server.store[PRICES] as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()
}
