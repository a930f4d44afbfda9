package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import kotlinx.serialization.json.Json

/** A report's heartbeat and its image (address, then confirm) reach the stand-in; the other-user page's Report sends one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReportTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val server = ApiStandIn().install(ProfileEndpoints).start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @org.junit.After fun close() = server.close()

    @Test fun reportReachesTheStandIn() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            val api = server.retrofitFor(7).create(ReportApi::class.java)

            assertEquals(200, api.reportHeartbeat(mapOf("targetMid" to "22")).code)
            assertEquals(1, (server.store[ProfileEndpoints.heartbeatKey(7)] as JsonArray).size)

            val address = api.uploadImage(UploadAddressRequest(UploadType.IMAGE, "shot.jpg", "image/jpeg", 10)).data!!
            val stored = server.store[ProfileEndpoints.uploadKey(address.objectKey)] as JsonObject
            assertEquals(JsonPrimitive("image"), stored["uploadType"])
            assertEquals(address.objectKey, api.confirmImageUpload(ConfirmUploadRequest(UploadType.IMAGE, address.objectKey, 10)).data!!.objectKey)
            assertEquals(404004, api.confirmImageUpload(ConfirmUploadRequest(UploadType.IMAGE, "other", 10)).code)
        }
    }

    /** Signed in, lito://profile?uid=22: Report from the page's menu opens the report page; an empty report is not sent, a written one reaches the stand-in. */
    @Test fun reportFromTheUserPageReachesTheStandIn() {
        server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben","intro":"hello"}""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("lito://profile?uid=22"))).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("hello").fetchSemanticsNodes().isNotEmpty() }
        val more = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().single { it.boundsInRoot.left > 200f && it.boundsInRoot.top < 60f }
        rule.onNode(SemanticsMatcher("more") { it.id == more.id }).performClick()
        rule.onNodeWithText(ResourceStrings.getString(R.string.im_chat_button1, null)).performClick()
        val send = ResourceStrings.getString(R.string.report_send, null)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(send).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(send).assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput("spam")
        rule.onNodeWithText(send).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (server.store[ProfileEndpoints.heartbeatKey(7)] == null && System.currentTimeMillis() < deadline) { rule.waitForIdle(); Thread.sleep(50) }
        val report = (server.store[ProfileEndpoints.heartbeatKey(7)] as JsonArray).single() as JsonObject
        assertEquals(listOf("report", "22", "spam"), listOf("page", "targetId", "content").map { (report[it] as JsonPrimitive).content })
        graph.credentialStoreProvider.get().clear()
    }
}
