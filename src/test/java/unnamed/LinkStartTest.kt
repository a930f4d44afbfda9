package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * J2: a signed-in start on a lito:// link opens the link's screen (lito://appSign: the check-in dialog) past the splash;
 * a link sent to the running activity (onNewIntent) opens its screen too (lito://recharge).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LinkStartTest {
    private val server = ApiStandIn().install(GiftWalletEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun signedInLinkStartOpensTheLinkedScreen() {
        server.store[GiftWalletEndpoints.REWARDS_KEY] =
            Json.parseToJsonElement("""[{"rewardId":"11","quantity":"5","title":"Day 1"},{"rewardId":"12","quantity":"8","title":"Day 2"}]""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        val session = server.openSession(7)
        val tokens = TokenInfo(accessToken = session.accessToken, refreshToken = session.refreshToken, sessionSecret = session.sessionSecret)
        graph.sessionStateManagerProvider.get().applyLogin(LoginResponse(), tokens, AccountUserInfo(mid = 7))

        GiftWalletEndpoints.setBalance(server, 7, 5)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("lito://appSign"))).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Day 2").fetchSemanticsNodes().isNotEmpty() }

        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("lito://recharge")))
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Coins 5").fetchSemanticsNodes().isNotEmpty() }
        graph.credentialStoreProvider.get().clear()
        VersionedStateStore.INSTANCE.invalidate()
        server.close()
    }
}
