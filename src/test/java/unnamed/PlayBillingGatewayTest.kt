package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** With no Play Store the billing gateway cannot connect, a purchase ends unavailable and the balance stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayBillingGatewayTest {
    @Test fun purchaseEndsUnavailableAndBalanceStays() {
        XLog.init(LogConfiguration.Builder().build(), AndroidPrinter())
        val gateway = PlayBillingGateway(ApplicationProvider.getApplicationContext())
        // The billing client answers on the main thread: run the gateway elsewhere and pump it.
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val work = GlobalScope.async(Dispatchers.IO) {
            runCatching { gateway.ensureConnected() } to gateway.refreshProductSnapshot(listOf("coins_60"), true)
        }
        while (!work.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val (connected, products) = runBlocking { work.await() }
        val error = connected.exceptionOrNull() as BillingException
        assertNotEquals(BillingClient.BillingResponseCode.OK, error.responseCode)
        assertEquals(ConnectionState.DISCONNECTED, gateway.connectionStates.value)
        assertTrue(products.isFailure)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val product = PlayProduct("coins_60", "", null, null, null, "60 coins", null)
        assertEquals(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, gateway.launchPurchase(activity, product, "7").responseCode)

        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            GiftWalletEndpoints.setBalance(server, 7, 5)
            val assets = server.retrofitFor(7).create(AssetApi::class.java)
            val asset = runBlocking { assets.getUserAsset(GetUserAssetRequest(1)) }.data!!.jsonObject["asset"]!!.jsonArray[0]
            assertEquals("5", asset.jsonObject["balance"]!!.jsonPrimitive.content)
        }
    }
}
