package unnamed

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import lito.server.ApiStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * J18's SDK half from the app: the start initializes AppsFlyer (the real SDK, nothing reaches its servers) and starts
 * it with the application, as AppsFlyerSdk runs AppsFlyerEventLogger's init; an app event (the moments tab's page view)
 * reaches the SDK's logEvent through the analytics dispatcher's AppsFlyer provider. Read from what the SDK keeps.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// AppsFlyer keeps one state per process, bound to the first app started in it: a sandbox of this test's own (an
// instrumentation setting of its own gives one) starts it as a new process does.
@Config(instrumentedPackages = ["com.miui.referrer"])
class AnalyticsDispatchTest {
    private val server = ApiStandIn().start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun appsFlyerIsStartedAndAnAppEventReachesIt() {
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        val kept = app.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.waitUntil(10_000) { kept.getString("first_launch", null)?.contains("\"start_with\":\"application\"") == true }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Moments").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(10_000) {
            rule.onNodeWithText("Moments").performClick()
            kept.getString("prev_event_name", null) == "page_view"
        }
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
