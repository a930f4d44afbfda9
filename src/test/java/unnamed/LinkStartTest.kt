package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.R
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
 * A signed-in start on a lito:// link opens the link's screen (lito://appSign: the check-in dialog) past the splash;
 * a link sent to the running activity (onNewIntent) opens its screen too (lito://recharge). A signed-out start keeps its
 * link behind the login screen and opens it once signed in.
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
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

        GiftWalletEndpoints.setBalance(server, 7, 5)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("lito://appSign"))).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Day 2").fetchSemanticsNodes().isNotEmpty() }

        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("lito://recharge")))
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Coins 5").fetchSemanticsNodes().isNotEmpty() }
        graph.credentialStoreProvider.get().clear()
        VersionedStateStore.INSTANCE.invalidate()
        server.close()
    }

    @Test fun signedOutLinkStartOpensTheLinkOnceSignedIn() {
        // The stand-in's first device account (10001) has finished registering: its sign-in goes to the main screen.
        server.store["register/10001"] = Json.parseToJsonElement("""{"registerStatus":5}""")
        GiftWalletEndpoints.setBalance(server, 10001, 3)
        val (graph, activity) = startSignedOut(Intent(Intent.ACTION_VIEW, Uri.parse("lito://recharge")))
        rule.waitUntil(10_000) { rule.onAllNodesWithText(activity.getString(R.string.login_main_button2)).fetchSemanticsNodes().isNotEmpty() }

        // A device sign-in (the terms agreed first, as the login screen asks); the link waits behind the login screen.
        ViewModelProvider(activity)[SignInViewModel::class.java].requestSignIn(LoginMethod.DeviceLogin, activity, LoginHost.Button, "login")
        val agree = activity.getString(R.string.common_confirm)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(agree).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(agree).performClick()
        rule.waitUntil(40_000) { rule.onAllNodesWithText("Coins 3").fetchSemanticsNodes().isNotEmpty() }
        graph.credentialStoreProvider.get().clear()
        VersionedStateStore.INSTANCE.invalidate()
        server.close()
    }
}
