package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Through the app's GiftCatalogCache, the panel's catalog is the stand-in's; a sent gift lowers the balance, a gift beyond it is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftSendFlowTest {
    @Test fun sendingAGiftLowersTheBalance() = runBlocking {
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.CATALOG_KEY] = Json.parseToJsonElement(
                """{"catalogVersion":"3","tabs":[{"tabId":"1","name":"Hot","gifts":[{"giftId":"101","price":"30"}]}]}"""
            )
            GiftWalletEndpoints.setBalance(server, 7, 100)
            val handler = server.requestHandlerFor(7, RuntimeEnvironment.getApplication())
            val gifts = GiftCatalogCache(handler, handler.session, handler.session.getSession())
            val key = GiftRequest(GiftBoxContent("chat"), GiftConnectType(1))

            val catalog = gifts.fetchCatalog(key).getOrThrow()
            assertEquals(listOf("101"), catalog.tabs!!.flatMap { it.gifts }.map { it.giftId })
            val sent = gifts.sendGift(22, "101", key, 2).getOrThrow()
            assertEquals("40" to 1, sent.balance to sent.assetType)
            // The app's balance store takes the answer.
            assertEquals("40", (VersionedStateStore.filterFlow.value as UserBalance).balance)
            assertEquals(40L, GiftWalletEndpoints.balance(server, 7))
            // A gift beyond the balance is refused and costs nothing; a malformed gift id is never sent.
            assertTrue(gifts.sendGift(22, "101", key, 3).isFailure)
            assertTrue(gifts.sendGift(22, "+101", key, 1).isFailure)
            assertEquals(40L, GiftWalletEndpoints.balance(server, 7))
        }
    }
}
