package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in start on lito://profile?uid=… shows that user's page and moments from the stand-in; once greeted, its chat
 * button opens the chat, whose title opens the page again; blocking from its menu reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UserProfilePageTest {
    private val server = ApiStandIn().install(ProfileEndpoints).install(HomeMomentEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun profileLinkShowsTheUserAndBlocksFromTheMenu() {
        server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben","intro":"hello"}""")
        server.store[ProfileEndpoints.followingKey(7)] = Json.parseToJsonElement("[22]")
        server.store[HomeMomentEndpoints.MOMENTS] = Json.parseToJsonElement(
            """[{"momentId":41,"publishTime":1,"userInfo":{"id":22,"nickname":"Ben"},"content":{"body":"At the lake"}}]""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("lito://profile?uid=22"))).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("hello").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("At the lake").fetchSemanticsNodes().isNotEmpty() }
        // Greeted, the page offers the chat; the chat's title leads back to the page.
        rule.click("Say Hi")
        rule.click("Chat")
        rule.click("Ben")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("hello").fetchSemanticsNodes().isNotEmpty() }
        // The top bar's more button (top right) opens the menu; Block asks first, then reaches the stand-in.
        val more = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().single { it.boundsInRoot.left > 200f && it.boundsInRoot.top < 60f }
        rule.onNode(SemanticsMatcher("more") { it.id == more.id }).performClick()
        rule.onNodeWithText("Unfollow").assertExists()
        rule.onNodeWithText("Block").performClick()
        rule.onNodeWithText("Block Ben?").assertExists()
        rule.onNodeWithText("Block").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("You have blocked this user").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("[22]", server.store[ProfileEndpoints.blockedKey(7)].toString())
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
