package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.navigation3.runtime.NavBackStack
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The root's themed content: the splash first, the main screen once the session is signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RootScreenTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test fun splashUntilSignedInThenMain() {
        val ui = mutableStateOf(AppUiState(LoginState.Restoring))
        val splashStack = NavBackStack<RouteNavKey>(SplashNavKey)
        lateinit var controller: NavigationController
        rule.setContent {
            val scope = rememberCoroutineScope()
            controller = remember {
                NavigationController(NavigationRouter(SplashNavKey, NavBackStack(), linkedMapOf<Route, ContentMapper>(SplashNavKey to splashStack)), scope) { true }
            }
            MainScreenContent(rule.activity, ui, false, controller.state.current(), controller, ui, ui, ui)(currentComposer, 0)
        }
        rule.onNodeWithContentDescription("Lito").assertIsDisplayed()
        ui.value = AppUiState(LoginState.LoggedIn)
        rule.waitForIdle()
        assertEquals(listOf(MainNavKey), splashStack.toList())
        rule.onNodeWithContentDescription("Lito").assertDoesNotExist()
    }
}
