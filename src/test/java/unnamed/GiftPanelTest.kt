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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The gift panel's view model (GiftPanelViewModel) holds the stand-in's catalog and the coin balance; a failed load shows the load error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftPanelTest {
    @Test fun panelShowsCatalogAndBalanceAndALoadError() = runBlocking {
        XLog.init(LogConfiguration.Builder().build(), AndroidPrinter())
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.CATALOG_KEY] = Json.parseToJsonElement(
                """{"catalogVersion":"3","tabs":[{"tabId":"hot","name":"Hot","gifts":[{"giftId":"101","price":"30"}]},
                   {"tabId":"love","name":"Love","gifts":[{"giftId":"201","price":"5"},{"giftId":"202","price":"9"}]}]}"""
            )
            GiftWalletEndpoints.setBalance(server, 7, 100)
            val handler = server.requestHandlerFor(7, RuntimeEnvironment.getApplication())
            val recharge = RemoteRechargeRepository(handler, handler.session, handler.session.getSession(), RemoteAppConfig())
            // The app's balance store holds the stand-in's coin wallet (its wallet refresh is not in the build yet).
            VersionedStateStore.INSTANCE.invalidate()
            val coins = recharge.fetchCoinWallet().getOrThrow().assets.single()
            VersionedStateStore.INSTANCE.updateIfCurrent(VersionedStateStore.INSTANCE.version,
                UserBalance(coins.balance, coins.balanceDisplay, coins.status, coins.modifyTime), null)
            val key = GiftRequest(GiftBoxContent("chat"), GiftConnectType(1))

            val panel = GiftPanelViewModel(GiftCatalogCache(handler, handler.session, handler.session.getSession()), recharge, null)
            panel.selectedKey = "202"
            panel.loadGift(key)
            panel.loadWithRetry()
            val state = panel.stateView.value
            assertEquals("100", state.coinBalance)
            assertEquals(listOf("hot", "love"), state.categories.map { it.tabId })
            // The first load opens the tab that holds the asked-for gift.
            assertEquals(1 to "202", state.selectedTabIndex to state.selectedGiftId)
            assertEquals(false to null, state.isLoading to state.loadError)
            assertNull(state.error)

            // A panel that has no catalog yet shows the load error when the server cannot be reached.
            server.close()
            val offline = GiftPanelViewModel(GiftCatalogCache(handler, handler.session, handler.session.getSession()), recharge, null)
            offline.loadGift(key)
            offline.loadWithRetry()
            assertEquals(emptyList<GiftCategory>() to false, offline.stateView.value.categories to offline.stateView.value.isLoading)
            assertNotNull(offline.stateView.value.loadError)
            assertNotNull(offline.stateView.value.error)
        }
    }
}
