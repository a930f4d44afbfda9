package unnamed

import android.app.Application
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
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

/** Through RemoteRechargeRepository, the SKUs are listed; a purchase confirmation ends unpaid and the balance is unchanged. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RechargeFlowTest {
    @Test fun purchaseEndsUnpaid() = runBlocking {
        XLog.init(LogConfiguration.Builder().build(), AndroidPrinter())
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.SKUS_KEY] = Json.parseToJsonElement(
                """[{"id":"1","productId":"coins_60","price":"99","assetIncreaseAmount":"60"}]"""
            )
            GiftWalletEndpoints.setBalance(server, 7, 5)
            val handler = server.requestHandlerFor(7, RuntimeEnvironment.getApplication())
            val recharge = RemoteRechargeRepository(handler, handler.session, handler.session.getSession(), RemoteAppConfig())

            assertEquals(listOf("coins_60"), recharge.fetchAvailableSkus().getOrThrow().map { it.productId })
            assertTrue(recharge.confirmPurchase("play-token").isSuccess)
            assertEquals("5", recharge.fetchCoinWallet().getOrThrow().assets.single().balance)
            // A SKU whose price is not a plain non-negative integer is refused.
            server.store[GiftWalletEndpoints.SKUS_KEY] = Json.parseToJsonElement(
                """[{"id":"1","productId":"coins_60","price":"-99","assetIncreaseAmount":"60"}]"""
            )
            assertTrue(recharge.fetchAvailableSkus().exceptionOrNull() is ValidationException)
        }
    }
}
