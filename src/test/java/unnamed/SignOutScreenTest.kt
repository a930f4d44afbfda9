package unnamed

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import lito.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Signed in, Profile tab, Settings, Log out asks first: cancel keeps the session; confirm runs AuthRepository's
 * logout, which ends the server's session and the app's (its stored credentials too), and the app returns to login.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignOutScreenTest {
    private val server = ApiStandIn().start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun logoutFromSettingsReturnsToLogin() {
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        val manager = graph.sessionStateManagerProvider.get()
        manager.applyLogin(server, AccountUserInfo(mid = 8))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.click(activity.getString(R.string.home_tab_button4))
        rule.click(activity.getString(R.string.me_main_button3))
        val logOut = activity.getString(R.string.me_setting_button5)
        val question = activity.getString(R.string.me_setting_text5)

        rule.click(logOut)
        rule.click(activity.getString(R.string.common_cancel))
        rule.onAllNodesWithText(question).assertCountEquals(0)
        assertEquals(LoginState.LoggedIn, manager.loginStateFlow.value)

        rule.click(logOut)
        rule.onNode(hasText(logOut) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        val login = activity.getString(R.string.login_main_button2)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(login).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(LoginState.LoggedOut, manager.loginStateFlow.value)
        assertTrue(server.sessions.none { it.userId == 8L })
        assertEquals(null, graph.credentialStoreProvider.get().load().memberId)
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
