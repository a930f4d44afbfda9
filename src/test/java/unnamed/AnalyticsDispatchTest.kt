package unnamed

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import lito.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSystemClock

/**
 * From the app: the start initializes AppsFlyer (the real SDK, nothing reaches its servers) and starts
 * it with the application, as AppsFlyerSdk runs AppsFlyerEventLogger's init; an app event (the moments tab's page view)
 * reaches the SDK's logEvent through the analytics dispatcher's AppsFlyer provider. Read from what the SDK keeps.
 * It also reaches Firebase Analytics' logEvent through the Firebase provider (AppsFlyerEventLogger.logFirebaseEvent),
 * as does an event whose name and value only pass once normalised; read from the measurement SDK's event listener.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// AppsFlyer keeps one state per process, bound to the first app started in it: a sandbox of this test's own (an
// instrumentation setting of its own gives one) starts it as a new process does.
@Config(instrumentedPackages = ["com.miui.referrer"])
class AnalyticsDispatchTest {
    private val server = ApiStandIn().start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun appsFlyerIsStartedAndAnAppEventReachesItAndFirebase() {
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        val kept = app.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE)
        // A device grants the manifest's INTERNET and ACCESS_NETWORK_STATE at install, Robolectric none; Firebase's
        // measurement runs only with them, and checks again once a second has passed.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val firebase = CopyOnWriteArrayList<Pair<String, Bundle>>()
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { _, name, params, _ -> firebase += name to params }

        Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.waitUntil(10_000) { kept.getString("first_launch", null)?.contains("\"start_with\":\"application\"") == true }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Moments").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(10_000) {
            rule.onNodeWithText("Moments").performClick()
            kept.getString("prev_event_name", null) == "page_view"
        }
        rule.waitUntil(10_000) { firebase.any { (name, params) -> name == "page_view" && params.getString("page_id") == "feed_square" } }
        // A page's report passes its own event name on (EventReportMethod): Firebase takes it sanitised, cut to 40.
        graph.analyticsDispatcherProvider.get().onEventWithDefault("web report-event name that runs past forty chars", mapOf("note" to "x".repeat(150)))
        rule.waitUntil(10_000) { firebase.any { it.first == "web_report_event_name_that_runs_past_for" } }
        assertEquals(100, firebase.last { it.first.startsWith("web_report") }.second.getString("note")!!.length)
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
