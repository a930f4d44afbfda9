package unnamed

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.HomeEndpoints
import lito.server.HomeMomentEndpoints
import lito.server.ProfileEndpoints
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Signed in (the login applied to the app's session and its user kept, as AuthRepository's login does), the
 * app goes from the splash to the main screen, whose home tab lists the stand-in's users over the app's transport;
 * a card opens that user's page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeScreenTest {
    // Up before the compose rule, which starts the application (and with it the app's transport).
    private val server = ApiStandIn().install(HomeMomentEndpoints).install(HomeEndpoints).install(ProfileEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun signedInStartShowsTheHomeListAndACardOpensItsUser() {
        server.store[HomeMomentEndpoints.USERS] = Json.parseToJsonElement(
            """[{"userInfo":{"id":21,"nickname":"Ann"}},{"userInfo":{"id":22,"nickname":"Ben"}}]""")
        server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben","intro":"hello"}""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        graph.apiClientProvider.get().saveUser(CurrentUserInfo(mid = 7, gender = Gender.Male))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Ben").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Ann").assertExists()
        rule.onNodeWithText("Home").assertExists()
        rule.click("Ben")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("hello").fetchSemanticsNodes().isNotEmpty() }
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
