package unnamed

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** J7: signed in, the main screen's Profile tab shows the own account as the stand-in holds it (name and ID). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyProfileTabTest {
    private val server = ApiStandIn().start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun profileTabShowsTheStoredAccount() {
        // The account answer holds what the register steps stored; the app reads the display id as "showid".
        server.store["register/7"] = Json.parseToJsonElement("""{"nickname":"Mia","showid":"70007"}""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        val session = server.openSession(7)
        val tokens = TokenInfo(accessToken = session.accessToken, refreshToken = session.refreshToken, sessionSecret = session.sessionSecret)
        graph.sessionStateManagerProvider.get().applyLogin(LoginResponse(), tokens, AccountUserInfo(mid = 7))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val tab = ResourceStrings.getString(com.zalriren.lito.R.string.home_tab_button4, null)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(tab).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(tab).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("ID: 70007").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Mia").assertExists()
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
