package unnamed

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import kotlinx.coroutines.runBlocking
import lito.server.ApiStandIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** J3: signed in, the app shows the main screen; AuthRepository's logout ends the server's session and the app returns to login. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignOutScreenTest {
    private val server = ApiStandIn().start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun logoutReturnsFromTheMainScreenToLogin() {
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 8))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Home").fetchSemanticsNodes().isNotEmpty() }

        runBlocking { graph.authRepositoryProvider.get().logout {} }
        val login = activity.getString(R.string.login_main_button2)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(login).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(server.sessions.none { it.userId == 8L })
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
