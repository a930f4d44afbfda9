package unnamed

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import lito.server.ApiStandIn
import lito.server.ChatEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The IM login uses the sig and app id the server gives; the message price is chosen from the offered ones. */
class ImLoginSigTest {
    @Test fun theServersSigLogsTheUserIntoTheImSdk() = runBlocking {
        ApiStandIn().install(ChatEndpoints).start().use { server ->
            val api = server.retrofitFor(4001).create(UserInfoApi::class.java)
            val info = api.refreshUserSig(RefreshUserSigRequest(15)).data!!.userSigInfo!!
            assertEquals("4001", info.userIdString)

            val client = V2TIMManager()
            assertTrue(client.initSDK(null, info.sdkAppId.toInt()))
            var loggedIn = false
            client.login(info.userIdString, info.userSig, object : V2TIMCallback {
                override fun onSuccess() { loggedIn = true }
                override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
            })
            assertEquals(true, loggedIn)
            assertEquals("4001", client.loginUser)

            val gold = ImMessagePrice("30", "ASSET_TYPE_COIN", "p30")
            server.store[ChatEndpoints.PRICES] = Json.encodeToJsonElement(listOf(ImMessagePrice("0", "ASSET_TYPE_COIN", "p0"), gold))
            assertEquals(gold, api.updatePrice(ImPriceUpdateRequest("30", "ASSET_TYPE_COIN", false, "p30"), false).data!!.price)
            assertEquals(gold, api.fetchPrice().data)
            assertEquals(404005, api.updatePrice(ImPriceUpdateRequest("99", "ASSET_TYPE_COIN", false, "p99"), false).code)
        }
    }
}
