package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import java.time.Duration
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * From the app: a gift above the balance, sent from a chat's gift panel, opens the low-balance recharge dialog with
 * the stand-in's SKUs; a purchase there ends unpaid (billing answers unavailable) and the balance stays.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GlobalRechargeTest {
    private val server = ApiStandIn().install(GiftWalletEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun aGiftAboveTheBalanceOpensTheRechargeDialog() {
        server.store[GiftWalletEndpoints.CATALOG_KEY] = Json.parseToJsonElement(
            """{"catalogVersion":"3","tabs":[{"tabId":"hot","name":"Hot","gifts":[{"giftId":"101","price":"60"}]}]}""")
        server.store[GiftWalletEndpoints.SKUS_KEY] = Json.parseToJsonElement(
            """[{"id":"1","productId":"coins_60","price":"99","assetIncreaseAmount":"60","bonusAmount":"6"}]""")
        GiftWalletEndpoints.setBalance(server, 7, 5)
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("lito://chat?uid=22"))).setup()
        val gift = app.getString(R.string.im_input_send_gift)
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(gift).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription(gift).performClick()
        rule.click("101")
        rule.onNodeWithText("Send").performClick()
        // The refused send passes the transport's timed steps: the main clock is moved on while waiting.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); rule.onAllNodesWithText("+6").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("60").performClick()
        val message = app.getString(R.string.recharge_billing_unavailable)
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == message }
        assertEquals(5L, GiftWalletEndpoints.balance(server, 7))
        graph.credentialStoreProvider.get().clear()
        VersionedStateStore.INSTANCE.invalidate()
        server.close()
    }
}
