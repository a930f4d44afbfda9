package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test

/** J10: the recharge SKUs are listed; a purchase confirmation ends unpaid and the balance is unchanged. */
class RechargeFlowTest {
    @Test fun purchaseEndsUnpaid() = runBlocking {
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.SKUS_KEY] = Json.parseToJsonElement(
                """[{"id":"1","productId":"coins_60","price":"99","assetIncreaseAmount":"60"}]"""
            )
            GiftWalletEndpoints.setBalance(server, 7, 5)
            val api = server.retrofitFor(7).create(AssetApi::class.java)

            assertEquals(listOf("coins_60"), api.listAvailableSkus(emptyMap()).data!!.skus.map { it.productId })
            val order = api.confirmIap(ConfirmIapRequest("play-token"))
            assertEquals(200 to 0, order.code to order.data!!.status)
            val asset = api.getUserAsset(GetUserAssetRequest(1)).data!!.jsonObject["asset"]!!.jsonArray[0]
            assertEquals("5", asset.jsonObject["balance"]!!.jsonPrimitive.content)
        }
    }
}
