package unnamed

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** From the app: opening the moments and chat tabs records their page views (PageViewTracker) in the outbox, for the signed-in member. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PageViewTrackerTest {
    private val server = ApiStandIn().install(HomeMomentEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun openingTheMomentsAndChatTabsRecordsTheirPageViews() {
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Moments").fetchSemanticsNodes().isNotEmpty() }
        val outbox = graph.eventSenderProvider.get().service
        val views = mutableListOf<String>()
        fun openTab(label: String, page: String) = rule.waitUntil(10_000) {
            rule.onNodeWithText(label).performClick()
            views += runBlocking(Dispatchers.IO) { outbox.claimBatch(System.currentTimeMillis(), 100, 60_000L) }?.events.orEmpty()
                .filter { it.eventName == "page_view" && it.currentUid == "7" }
                .map { Json.parseToJsonElement(it.propertiesJson).jsonObject.getValue("page_id").jsonPrimitive.content }
            page in views
        }
        openTab("Moments", "feed_square")
        openTab("Chats", "im_session_list")
        assertEquals(listOf("feed_square", "im_session_list"), views)
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
