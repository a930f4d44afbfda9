package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import lito.server.ApiStandIn
import lito.server.ChatEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J13: through the app's PriceRequester, a chosen message price is sent (ImMessagePriceUpdateRequest) and kept; an unknown one fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagePriceTest {
    @Test fun theChosenPriceIsKept() = runBlocking {
        ApiStandIn().install(ChatEndpoints).start().use { server ->
            val gold = ImMessagePrice("30", "ASSET_TYPE_COIN", "p30")
            server.store[ChatEndpoints.PRICES] = Json.encodeToJsonElement(listOf(ImMessagePrice("0", "ASSET_TYPE_COIN", "p0"), gold))
            val prices = PriceRequester(server.requestHandlerFor(7, RuntimeEnvironment.getApplication()))

            prices.updatePrice(ImMessagePriceUpdateRequest(gold.amount, gold.assetType, false, gold.priceId), false).getOrThrow()
            assertEquals(gold, prices.fetchPrice().getOrThrow())
            assertTrue(prices.updatePrice(ImMessagePriceUpdateRequest("99", "ASSET_TYPE_COIN", true, "p99"), false).isFailure)
        }
    }
}
