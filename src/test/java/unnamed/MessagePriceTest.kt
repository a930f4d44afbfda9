package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import lito.server.ApiStandIn
import lito.server.ChatEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import kotlinx.coroutines.flow.first
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Locale
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Through the app's PriceRequester, a chosen message price is sent (ImMessagePriceUpdateRequest) and kept; an unknown one fails; settings (while the business config enables it) set it and show it again, show About and keep the language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagePriceTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val server = ApiStandIn().install(ChatEndpoints).start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @org.junit.After fun close() = server.close()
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

    /**
     * From the signed-in start: Profile tab, Settings, Message price lists the stand-in's prices with its current one
     * selected; a tap sets another, which the stand-in keeps and the page shows again; About shows its rows and the app's version; back,
     * Language: the choice is kept in the app's DataStore.
     */
    @Test @Config(application = LitoApplication::class) @LazyApplication(LazyApplication.LazyLoad.ON)
    fun settingsSetThePriceShowAboutAndKeepTheLanguage() {
        server.store[ChatEndpoints.PRICES] = Json.encodeToJsonElement(listOf(ImMessagePrice("30", "ASSET_TYPE_COIN", "p30"), ImMessagePrice("50", "ASSET_TYPE_COIN", "p50")))
        // The business config the start fetches enables the message price: settings offer its row (StateViewModel3).
        server.store["api/v1/config/business"] = Json.parseToJsonElement("""{"messagePrice":{"enabled":true}}""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.click(activity.getString(R.string.home_tab_button4))
        rule.click(activity.getString(R.string.me_main_button3))
        rule.click(activity.getString(R.string.me_setting_price))
        // The prices are read over the network: waited for in real time.
        awaitSelected("30 ASSET_TYPE_COIN")
        rule.click("50 ASSET_TYPE_COIN")
        val deadline = System.currentTimeMillis() + 10_000
        while (server.store[ChatEndpoints.priceKey(7)] == null && System.currentTimeMillis() < deadline) { rule.waitForIdle(); Thread.sleep(50) }
        assertEquals("p50", Json.decodeFromJsonElement<ImMessagePrice>(server.store.getValue(ChatEndpoints.priceKey(7))).priceId)
        activity.onBackPressedDispatcher.onBackPressed()
        rule.click(activity.getString(R.string.me_setting_price))
        awaitSelected("50 ASSET_TYPE_COIN")
        activity.onBackPressedDispatcher.onBackPressed()
        rule.click(activity.getString(R.string.me_about_text1))
        for (row in listOf(R.string.common_privacy, R.string.me_about_button1, R.string.me_about_button2)) rule.onNodeWithText(activity.getString(row)).assertExists()
        // The build gives the app its version: the pom's, through aapt.
        rule.onNodeWithText("version: 0.1-SNAPSHOT").assertExists()
        activity.onBackPressedDispatcher.onBackPressed()
        rule.click(activity.getString(R.string.me_main_button2))
        rule.click(Locale.forLanguageTag(AppLocale.ET.tag).let { it.getDisplayName(it) })
        // Kept: the app's locale flow gives the choice once the DataStore has written it (in real time).
        val locales = DeviceLocaleRepository(activity).getLocaleFlow()
        val written = System.currentTimeMillis() + 10_000
        while (runBlocking { locales.first() } != AppLocale.ET && System.currentTimeMillis() < written) { rule.waitForIdle(); Thread.sleep(50) }
        assertEquals(AppLocale.ET, runBlocking { locales.first() })
        runBlocking { activity.chooseLocale(AppLocale.US) }
        graph.credentialStoreProvider.get().clear()
        SessionModule.businessConfig.value = null
    }

    private fun awaitSelected(price: String) {
        val deadline = System.currentTimeMillis() + 10_000
        val row = hasText(price) and isSelected()
        while (rule.onAllNodes(row).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) { rule.waitForIdle(); Thread.sleep(50) }
        rule.onNode(row).assertExists()
    }
}
