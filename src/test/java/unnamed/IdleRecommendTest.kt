package unnamed

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Signed in with a finished registration, the home tab waits the idle delay (at most 300 s), then shows the
 * stand-in's recommended user over the list (IdleRecommendViewModel); a tap on the user opens their page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IdleRecommendTest {
    private val server = ApiStandIn().install(HomeMomentEndpoints).install(HomeEndpoints).install(ProfileEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun theIdleRecommendationShowsOnTheHomeTabAndOpensTheUser() {
        server.store[HomeMomentEndpoints.USERS] = Json.parseToJsonElement("""[{"userInfo":{"id":21,"nickname":"Ann"}}]""")
        server.store[ProfileEndpoints.profileKey(21)] = Json.parseToJsonElement("""{"mid":21,"nickname":"Ann","intro":"likes tea"}""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7, registerCompleted = true))
        graph.apiClientProvider.get().saveUser(CurrentUserInfo(mid = 7, gender = Gender.Male))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Ann").fetchSemanticsNodes().size == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301))
        // The list's card and the recommendation both name Ann.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Ann").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Ann").onLast().performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("likes tea").fetchSemanticsNodes().isNotEmpty() }
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
