// Stand-in for the app's API server (the real one can't be had): the gift, wallet, recharge and
// daily sign-in endpoints. Each user's balances are stored under "asset/<mid>" (an object of
// assetType -> {balance, modifyTime}); the gift catalog under "gift/catalog" (its gifts carry a
// "price" in coins), the SKUs under "asset/skus", the first-purchase offer under "asset/first_offer",
// the daily rewards under "checkin/rewards" (one per day of the cycle: {rewardId, quantity}; the panel lists them
// with the days claimed so far; without stored rewards the sign-in has expired). A gift beyond the balance is refused
// with ApiErrorCodes.INSUFFICIENT_BALANCE.
// Sent gifts are kept under "gift/sent/<mid>"; as the real server does, each sent gift reaches its recipient in IM
// as a gift message (an IMMessage of type IM_MESSAGE_TYPE_GIFT with its GiftContent, Base64 in a custom element) from
// the sender, sent through the IM stand-in as the sender (so the sender's devices see it too). Orders are kept under
// "payment/orders/<mid>", claimed days under "checkin/<mid>". The registration reward ({amount, assetType, reward: popup texts}) is stored under
// "reward/registration"; the first fetch credits it once and records it under
// "reward/registration/<mid>" (status 1), an acknowledgement moves it to status 2; without a stored
// reward the status is 0. There is no Play Store here to check a purchase token against, so every IAP
// confirmation is stored as unpaid and credits nothing.
package lito.server

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import protocol.account.`LitoCommon$UserInfo`
import protocol.im.`LitoImMessage$GiftContent`
import protocol.im.`LitoImMessage$IMMessage`
import protocol.im.`LitoImMessage$IMMessageCustomData`
import protocol.im.`LitoImMessage$IMMessageData`
import unnamed.ApiErrorCodes
import unnamed.IMMessageType

object GiftWalletEndpoints : StandInEndpoints {
    const val GIFT_LIST = "api/v1/gift/panel/list"
    const val GIFT_SEND = "api/v1/gift/send"
    const val USER_ASSET = "api/v1/asset/wallet/get_user_asset"
    const val SKUS = "api/v1/asset/catalog/list_available_skus"
    const val FIRST_OFFER = "api/v1/asset/catalog/get_first_purchase_offer"
    const val IAP_CONFIRM = "api/v1/payment/iap/confirm"
    const val SIGN_IN_CLAIM = "api/v1/task/sign_in/claim"
    const val SIGN_IN_PANEL = "api/v1/task/sign_in/panel"
    const val REGISTRATION_GET = "api/v1/asset/registration_reward/get"
    const val REGISTRATION_ACK = "api/v1/asset/registration_reward/ack"

    const val CATALOG_KEY = "gift/catalog"
    const val SKUS_KEY = "asset/skus"
    const val FIRST_OFFER_KEY = "asset/first_offer"
    const val REWARDS_KEY = "checkin/rewards"
    const val REGISTRATION_KEY = "reward/registration"
    const val COINS = 1

    fun assetKey(mid: Long) = "asset/$mid"
    fun sentKey(mid: Long) = "gift/sent/$mid"
    fun ordersKey(mid: Long) = "payment/orders/$mid"
    fun checkInKey(mid: Long) = "checkin/$mid"
    fun registrationKey(mid: Long) = "reward/registration/$mid"

    override fun install(server: ApiStandIn) {
        server.handle(GIFT_LIST, authenticated = true) { _ ->
            StandInReply.ok(server.store[CATALOG_KEY] ?: buildJsonObject { put("catalogVersion", JsonPrimitive("")) })
        }
        server.handle(GIFT_SEND, authenticated = true) { call -> send(server, call) }
        server.handle(USER_ASSET, authenticated = true) { call ->
            val mid = call.session!!.userId
            val type = call.bodyObject["assetType"]?.jsonPrimitive?.intOrNull ?: COINS
            val stored = assets(server, mid)
            val types = (stored.keys.mapNotNull { it.toIntOrNull() } + type).distinct().sorted()
            StandInReply.ok(buildJsonObject {
                put("asset", JsonArray(types.map { t ->
                    val a = stored[t.toString()] as? JsonObject
                    buildJsonObject {
                        put("id", JsonPrimitive("$mid-$t"))
                        put("assetType", JsonPrimitive(t))
                        put("balance", a?.get("balance") ?: JsonPrimitive("0"))
                        put("status", JsonPrimitive(1))
                        a?.get("modifyTime")?.let { put("modifyTime", it) }
                    }
                }))
            })
        }
        server.handle(SKUS, authenticated = true) { _ ->
            StandInReply.ok(buildJsonObject { put("skus", server.store[SKUS_KEY] ?: JsonArray(emptyList())) })
        }
        server.handle(FIRST_OFFER, authenticated = true) { call ->
            val paid = orders(server, call.session!!.userId).any { (it as JsonObject)["status"] == JsonPrimitive(1) }
            StandInReply.ok(if (paid) JsonNull else server.store[FIRST_OFFER_KEY] ?: JsonNull)
        }
        server.handle(IAP_CONFIRM, authenticated = true) { call ->
            val mid = call.session!!.userId
            val credential = call.bodyObject["credential"]?.jsonPrimitive?.contentOrNull
            if (credential.isNullOrBlank()) return@handle StandInReply(400, "credential is required")
            val past = orders(server, mid)
            val order = past.firstOrNull { (it as JsonObject)["credential"] == JsonPrimitive(credential) } as? JsonObject
                ?: buildJsonObject {
                    put("orderNo", JsonPrimitive("$mid-${past.size + 1}"))
                    put("credential", JsonPrimitive(credential))
                    put("status", JsonPrimitive(0))
                }.also { server.store[ordersKey(mid)] = JsonArray(past + it) }
            StandInReply.ok(buildJsonObject {
                put("orderNo", order["orderNo"]!!)
                put("status", order["status"]!!)
            })
        }
        server.handle(SIGN_IN_CLAIM, authenticated = true) { call -> claim(server, call) }
        server.handle(SIGN_IN_PANEL, authenticated = true) { call -> panel(server, call.session!!.userId) }
        server.handle(REGISTRATION_GET, authenticated = true) { call ->
            StandInReply.ok(registration(server, call.session!!.userId) ?: buildJsonObject { put("status", JsonPrimitive(0)) })
        }
        server.handle(REGISTRATION_ACK, authenticated = true) { call ->
            val mid = call.session!!.userId
            val record = registration(server, mid) ?: return@handle StandInReply(400, "no registration reward")
            val acked = if (record["status"] == JsonPrimitive(2)) record else JsonObject(record + mapOf(
                "status" to JsonPrimitive(2),
                "ackedTime" to JsonPrimitive((System.currentTimeMillis() / 1000).toString()),
            )).also { server.store[registrationKey(mid)] = it }
            StandInReply.ok(buildJsonObject {
                put("ackedTime", acked["ackedTime"]!!)
                put("rewardId", acked["rewardId"]!!)
                put("status", acked["status"]!!)
            })
        }
    }

    fun assets(server: ApiStandIn, mid: Long): JsonObject = server.store[assetKey(mid)] as? JsonObject ?: JsonObject(emptyMap())

    /** The user's balance of an asset type, 0 when none is stored. */
    fun balance(server: ApiStandIn, mid: Long, type: Int = COINS): Long =
        (assets(server, mid)[type.toString()] as? JsonObject)?.get("balance")?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 0L

    fun setBalance(server: ApiStandIn, mid: Long, value: Long, type: Int = COINS): JsonObject {
        val entry = buildJsonObject {
            put("balance", JsonPrimitive(value.toString()))
            put("modifyTime", JsonPrimitive((System.currentTimeMillis() / 1000).toString()))
        }
        server.store[assetKey(mid)] = JsonObject(assets(server, mid) + (type.toString() to entry))
        return entry
    }

    /** The user's registration reward, credited on the first look when one is stored; null without one. */
    private fun registration(server: ApiStandIn, mid: Long): JsonObject? {
        (server.store[registrationKey(mid)] as? JsonObject)?.let { return it }
        val offer = server.store[REGISTRATION_KEY] as? JsonObject ?: return null
        val amount = offer["amount"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 0L
        val type = offer["assetType"]?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: COINS
        setBalance(server, mid, balance(server, mid, type) + amount, type)
        return buildJsonObject {
            put("amount", JsonPrimitive(amount.toString()))
            put("assetType", JsonPrimitive(type.toString()))
            put("creditedTime", JsonPrimitive((System.currentTimeMillis() / 1000).toString()))
            offer["reward"]?.let { put("reward", it) }
            put("rewardId", JsonPrimitive("registration-$mid"))
            put("status", JsonPrimitive(1))
        }.also { server.store[registrationKey(mid)] = it }
    }

    private fun orders(server: ApiStandIn, mid: Long): List<JsonElement> = server.store[ordersKey(mid)] as? JsonArray ?: emptyList()

    /** The price of a gift in the stored catalog, null for a gift it does not list. */
    private fun price(server: ApiStandIn, giftId: String): Long? {
        val tabs = (server.store[CATALOG_KEY] as? JsonObject)?.get("tabs") as? JsonArray ?: return null
        return tabs.flatMap { ((it as JsonObject)["gifts"] as? JsonArray).orEmpty() }
            .map { it as JsonObject }
            .firstOrNull { it["giftId"]?.jsonPrimitive?.contentOrNull == giftId }
            ?.let { it["price"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 0L }
    }

    /** Costs every gift times every recipient; refuses a gift beyond the balance; a repeated requestNo answers as before. */
    private fun send(server: ApiStandIn, call: StandInCall): StandInReply {
        val mid = call.session!!.userId
        val body = call.bodyObject
        val requestNo = body["requestNo"]?.jsonPrimitive?.contentOrNull
        if (requestNo.isNullOrBlank()) return StandInReply(400, "requestNo is required")
        val sent = server.store[sentKey(mid)] as? JsonArray ?: JsonArray(emptyList())
        (sent.firstOrNull { (it as JsonObject)["requestNo"] == JsonPrimitive(requestNo) } as? JsonObject)
            ?.let { return StandInReply.ok(it["result"]!!) }
        val recipients = (body["recipientIdList"] as? JsonArray).orEmpty()
        val gifts = (body["giftList"] as? JsonArray).orEmpty().map { it as JsonObject }
        if (recipients.isEmpty() || gifts.isEmpty()) return StandInReply(400, "recipients and gifts are required")
        var cost = 0L
        for (gift in gifts) {
            val id = gift["giftId"]?.jsonPrimitive?.contentOrNull.orEmpty()
            val count = gift["giftCount"]?.jsonPrimitive?.intOrNull ?: 0
            val price = price(server, id) ?: return StandInReply(400, "no such gift")
            if (count <= 0) return StandInReply(400, "giftCount must be positive")
            cost += price * count * recipients.size
        }
        val balance = balance(server, mid)
        if (cost > balance) return StandInReply(ApiErrorCodes.INSUFFICIENT_BALANCE, "insufficient balance")
        val entry = setBalance(server, mid, balance - cost)
        val result = buildJsonObject {
            put("balance", entry["balance"]!!)
            put("assetType", JsonPrimitive(COINS))
            put("modifyTime", entry["modifyTime"]!!)
        }
        server.store[sentKey(mid)] = JsonArray(sent + JsonObject(body + ("result" to result)))
        for (gift in gifts) {
            val id = gift["giftId"]!!.jsonPrimitive.content
            val count = gift["giftCount"]!!.jsonPrimitive.intOrNull!!
            val price = price(server, id)!!
            val content = `LitoImMessage$GiftContent`().apply {
                setGiftId(id.toLongOrNull() ?: 0L)
                setCount(count)
                setUnitPrice(price)
                setPayAmount(price * count)
            }
            recipients.forEach { deliver(mid, it.jsonPrimitive.content, content) }
        }
        return StandInReply.ok(result)
    }

    /** Sends the gift message from mid to the IM user receiver through the IM stand-in, logged in as mid. */
    private fun deliver(mid: Long, receiver: String, gift: `LitoImMessage$GiftContent`) {
        val message = `LitoImMessage$IMMessage`().apply {
            setType(IMMessageType.IM_MESSAGE_TYPE_GIFT)
            setData(`LitoImMessage$IMMessageData`().apply {
                setCustomData(`LitoImMessage$IMMessageCustomData`().apply { setGiftContent(gift) })
                setUserInfo(`LitoCommon$UserInfo`().apply { setMid(mid) })
            })
        }
        val done = object : V2TIMCallback, V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess() {}
            override fun onSuccess(value: V2TIMMessage) {}
            override fun onError(code: Int, desc: String?) {}
        }
        val im = V2TIMManager().apply { initSDK(null, ChatEndpoints.sdkAppId.toInt()); login(mid.toString(), StandInTransport.token(), done) }
        im.messages().sendMessage(im.messages().createCustomMessage(Base64.getEncoder().encode(message.toByteArray())), receiver, null, 0, false, null, done)
        im.logout(null)
    }

    /** One claim a day: the first credits the day's reward, a second the same day is answered as a replay. */
    private fun claim(server: ApiStandIn, call: StandInCall): StandInReply {
        val mid = call.session!!.userId
        val day = call.bodyObject["businessDay"]?.jsonPrimitive?.contentOrNull.orEmpty()
        try {
            LocalDate.parse(day)
        } catch (e: DateTimeParseException) {
            return StandInReply(400, "businessDay must be yyyy-MM-dd")
        }
        val days = server.store[checkInKey(mid)] as? JsonArray ?: JsonArray(emptyList())
        val claimed = days.map { it as JsonObject }
        val done = claimed.firstOrNull { it["businessDay"] == JsonPrimitive(day) }
        val claim = done ?: run {
            val rewards = server.store[REWARDS_KEY] as? JsonArray
            if (rewards.isNullOrEmpty()) return StandInReply(400, "no sign-in rewards")
            val reward = rewards[claimed.size % rewards.size] as JsonObject
            val quantity = reward["quantity"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() ?: 0L
            setBalance(server, mid, balance(server, mid) + quantity)
            buildJsonObject {
                put("rewardId", reward["rewardId"] ?: JsonPrimitive((claimed.size + 1).toString()))
                put("title", reward["title"] ?: JsonPrimitive(""))
                put("subtitle", JsonPrimitive(""))
                put("iconUrl", JsonPrimitive(""))
                put("businessDay", JsonPrimitive(day))
                put("reward", buildJsonObject {
                    put("rewardType", reward["rewardType"] ?: JsonPrimitive("coin"))
                    put("quantity", JsonPrimitive(quantity.toString()))
                    reward["displayType"]?.let { put("displayType", it) }
                })
                put("rewardState", JsonPrimitive("REWARD_STATE_CREDITED"))
                put("buttonText", JsonPrimitive(""))
                put("deeplink", JsonPrimitive(""))
                put("progressText", JsonPrimitive("${claimed.size + 1}/${rewards.size}"))
            }.also { server.store[checkInKey(mid)] = JsonArray(days + it) }
        }
        return StandInReply.ok(buildJsonObject {
            put("claim", claim)
            put("replayed", JsonPrimitive(done != null))
            put("endNotice", JsonNull)
        })
    }

    /** Today's (UTC) panel: one item per stored reward, the days claimed so far, and whether today is still open (expired without rewards). */
    private fun panel(server: ApiStandIn, mid: Long): StandInReply {
        val today = LocalDate.now(java.time.ZoneOffset.UTC).toString()
        val rewards = (server.store[REWARDS_KEY] as? JsonArray).orEmpty().map { it as JsonObject }
        val claimed = (server.store[checkInKey(mid)] as? JsonArray).orEmpty().map { it as JsonObject }
        val doneToday = claimed.any { it["businessDay"] == JsonPrimitive(today) }
        val progress = if (rewards.isEmpty()) 0 else claimed.size % rewards.size + (if (doneToday && claimed.size % rewards.size == 0) rewards.size else 0)
        return StandInReply.ok(buildJsonObject {
            put("businessDay", JsonPrimitive(today))
            put("title", JsonPrimitive(""))
            put("subtitle", JsonPrimitive(""))
            put("currentProgress", JsonPrimitive(progress.toString()))
            put("totalProgress", JsonPrimitive(rewards.size.toString()))
            put("status", JsonPrimitive(when {
                rewards.isEmpty() -> "SIGN_IN_PANEL_STATUS_EXPIRED"
                doneToday -> "SIGN_IN_PANEL_STATUS_CLAIMED_TODAY"
                else -> "SIGN_IN_PANEL_STATUS_AVAILABLE"
            }))
            put("buttonText", JsonPrimitive(""))
            put("rewardItems", JsonArray(rewards.mapIndexed { i, reward ->
                buildJsonObject {
                    put("rewardIndex", JsonPrimitive(i + 1))
                    put("rewardId", reward["rewardId"] ?: JsonPrimitive((i + 1).toString()))
                    put("title", reward["title"] ?: JsonPrimitive(""))
                    put("iconUrl", JsonPrimitive(""))
                    put("status", JsonPrimitive(when {
                        i < progress -> "SIGN_IN_REWARD_STATUS_CLAIMED"
                        i == progress && !doneToday -> "SIGN_IN_REWARD_STATUS_AVAILABLE"
                        else -> "SIGN_IN_REWARD_STATUS_UNAVAILABLE"
                    }))
                    put("reward", buildJsonObject {
                        put("rewardType", reward["rewardType"] ?: JsonPrimitive("coin"))
                        put("quantity", reward["quantity"] ?: JsonPrimitive("0"))
                        reward["displayType"]?.let { put("displayType", it) }
                    })
                }
            }))
        })
    }
}
