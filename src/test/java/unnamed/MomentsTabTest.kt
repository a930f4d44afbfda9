package unnamed

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** From the app: the moments tab lists the stored moments; one opens its detail, where a comment is sent and shown (a blank one is not sent), the moment is liked and its author greeted (say hi reaches the stand-in); the author's name opens their page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MomentsTabTest {
    private val server = ApiStandIn().install(HomeMomentEndpoints).install(ProfileEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun momentsTabOpensAMomentAndComments() {
        server.store[HomeMomentEndpoints.MOMENTS] = Json.parseToJsonElement(
            """[{"momentId":41,"publishTime":1,"userInfo":{"id":21,"nickname":"Ann"},"content":{"body":"At the lake"}}]""")
        server.store[ProfileEndpoints.profileKey(21)] = Json.parseToJsonElement("""{"mid":21,"nickname":"Ann","intro":"likes tea"}""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Moments").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Moments").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("At the lake").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("At the lake").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("No comments yet").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("  ")
        rule.onNodeWithText("Send").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("Looks cold")
        rule.onNodeWithText("Send").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Looks cold") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, server.received.getValue(HomeMomentEndpoints.COMMENT_PUBLISH).size)
        rule.onNode(hasClickAction() and hasText("0")).performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasClickAction() and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, server.received.getValue(HomeMomentEndpoints.MOMENT_LIKE).size)
        rule.onNodeWithContentDescription("Say Hi").performClick()
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); server.received[HomeMomentEndpoints.SAY_HI].orEmpty().isNotEmpty() }
        assertEquals(21L, server.received.getValue(HomeMomentEndpoints.SAY_HI).single().jsonObject["targetMid"]!!.jsonPrimitive.long)
        rule.onNodeWithText("Ann").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("likes tea").fetchSemanticsNodes().isNotEmpty() }
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
