package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** A signed-in start on lito://recharge lists the stand-in's first-purchase offer, SKUs and the balance; a purchase ends unpaid with the app's billing message. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RechargeScreenTest {
    private val server = ApiStandIn().install(GiftWalletEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun rechargeListsSkusAndAPurchaseEndsUnpaid() {
        server.store[GiftWalletEndpoints.SKUS_KEY] = Json.parseToJsonElement(
            """[{"id":"1","productId":"coins_60","price":"99","assetIncreaseAmount":"60","bonusAmount":"6"}]"""
        )
        server.store[GiftWalletEndpoints.FIRST_OFFER_KEY] = Json.parseToJsonElement(
            """{"product":{"id":"2","productId":"first_30","price":"49","assetIncreaseAmount":"30","bonusAmount":"30"},"offer":"First purchase","availableSeconds":3600}"""
        )
        GiftWalletEndpoints.setBalance(server, 7, 5)
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("lito://recharge"))).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("+6").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Coins 5").fetchSemanticsNodes().isNotEmpty() }
        // The first-purchase offer shows first, as its SKU's card tagged with the offer's text.
        rule.waitUntil(10_000) { listOf("First purchase", "+30").all { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }

        rule.onNodeWithText("60").performClick()
        val message = app.getString(R.string.recharge_billing_unavailable)
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == message }
        assertEquals(5L, GiftWalletEndpoints.balance(server, 7))
        graph.credentialStoreProvider.get().clear()
        VersionedStateStore.INSTANCE.invalidate()
        server.close()
    }
}
