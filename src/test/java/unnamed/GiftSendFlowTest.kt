package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J9: the gift panel lists the stand-in's catalog; sending a gift lowers the balance, a gift beyond it is refused. */
class GiftSendFlowTest {
    @Test fun sendingAGiftLowersTheBalance() = runBlocking {
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.CATALOG_KEY] = Json.parseToJsonElement(
                """{"catalogVersion":"3","tabs":[{"tabId":"1","name":"Hot","gifts":[{"giftId":"101","price":"30"}]}]}"""
            )
            GiftWalletEndpoints.setBalance(server, 7, 100)
            val retrofit = server.retrofitFor(7)
            val gifts = retrofit.create(GiftApi::class.java)
            val assets = retrofit.create(AssetApi::class.java)
            suspend fun send(count: Int) =
                gifts.sendGiftMessage(GiftSendMessageRequest(listOf("22"), "r$count", listOf(GiftItem("101", count)), "GIFT_SCENE_IM_C2C"))
            suspend fun coins() =
                assets.getUserAsset(GetUserAssetRequest(1)).data!!.jsonObject["asset"]!!.jsonArray[0].jsonObject["balance"]!!.jsonPrimitive.content

            val catalog = gifts.fetchGiftList(GiftListRequest("chat", 1)).data!!
            assertEquals(listOf("101"), catalog.tabs!!.flatMap { it.gifts }.map { it.giftId })
            val sent = send(2)
            assertEquals(200, sent.code)
            assertEquals("40" to 1, sent.data!!.balance to sent.data!!.assetType)
            assertEquals("40", coins())
            // the app's balance store takes the answer for the rotation it was sent under, not after a logout
            val rotation = VersionedStateStore.INSTANCE.getVersion()
            assertTrue(VersionedStateStore.INSTANCE.updateIfCurrent(rotation, UserBalance(sent.data!!.balance!!, modifyTime = sent.data!!.modifyTime!!.toLong()), null))
            assertEquals("40", (VersionedStateStore.filterFlow.value as UserBalance).balance)
            VersionedStateStore.INSTANCE.invalidate()
            assertFalse(VersionedStateStore.INSTANCE.updateIfCurrent(rotation, UserBalance("1", modifyTime = null), null))
            assertEquals(400, send(3).code)
            assertEquals("40", coins())
        }
    }
}
