package unnamed

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import androidx.lifecycle.ViewModelProvider
import android.os.Looper
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * From the app: a signed-in start runs the automatic check-in, whose prompt (the check-in dialog on the day's panel)
 * shows over the main tabs; its button claims the day, the stand-in credits it, and the day is kept as shown. A day
 * claimed elsewhere is kept as signed in without a prompt; a random box is revealed once its chest opens.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AutoCheckInTest {
    private val server = ApiStandIn().install(GiftWalletEndpoints).start()
        .also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun aSignedInStartPromptsTheCheckIn() {
        server.store[GiftWalletEndpoints.REWARDS_KEY] =
            Json.parseToJsonElement("""[{"rewardId":"11","quantity":"5","title":"Day 1"},{"rewardId":"12","quantity":"8","title":"Day 2"}]""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Day 2").fetchSemanticsNodes().isNotEmpty() }
        // Nothing is claimed yet: the day to claim shows its reward, no claimed mark.
        assertEquals(0, rule.onAllNodesWithContentDescription(graph.context.getString(R.string.task_reward_popup_title2)).fetchSemanticsNodes().size)
        rule.onNode(hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        // The reveal shows the claim's progress; the server credited the first day's coins.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("1/2").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(5L, GiftWalletEndpoints.balance(server, 7))
        assertEquals(false, runBlocking { graph.reminderStoreProvider.get().shouldAutoCheckIn(7, LocalDate.now().toString()).getOrThrow() })
        graph.credentialStoreProvider.get().clear()
        server.close()
    }

    /** A day already claimed (on another device) is kept as signed in, and no prompt shows. */
    @Test fun aDayClaimedElsewhereIsKeptWithoutAPrompt() {
        server.store[GiftWalletEndpoints.REWARDS_KEY] = Json.parseToJsonElement("""[{"rewardId":"11","quantity":"5","title":"Day 1"}]""")
        server.store[GiftWalletEndpoints.checkInKey(8)] = Json.parseToJsonElement("""[{"businessDay":"${LocalDate.now(ZoneOffset.UTC)}"}]""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 8))
        val reminders = graph.reminderStoreProvider.get()

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The panel request passes the transport's timed steps: the main clock is moved on while waiting.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); !runBlocking { reminders.shouldAutoCheckIn(8, LocalDate.now().toString()).getOrThrow() } }
        assertEquals(true, reminders.signedInCampaigns.contains(8L to LocalDate.now().toString()))
        assertEquals(0, rule.onAllNodesWithText("Day 1").fetchSemanticsNodes().size)
        graph.credentialStoreProvider.get().clear()
        server.close()
    }

    /** A random box reward opens the check-in chest; its texts are revealed once the chest has opened. */
    @Test fun aRandomBoxRevealsAfterTheChestOpens() {
        server.store[GiftWalletEndpoints.REWARDS_KEY] = Json.parseToJsonElement(
            """[{"rewardId":"21","quantity":"9","title":"Box","displayType":"REWARD_DISPLAY_TYPE_RANDOM_BOX"}]""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 9))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Box").fetchSemanticsNodes().isNotEmpty() }
        val viewModel = ViewModelProvider(activity)["check-in-prompt", TaskCenterViewModel::class.java]
        // The highlighted tile animates without end: the clock is driven by hand, so that the claim's
        // network timeouts don't run on it.
        rule.mainClock.autoAdvance = false
        rule.onNode(hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        rule.waitUntil(10_000) { rule.waitForIdle(); viewModel.uiState.value is CheckInUiState.Ended }
        assertEquals(true, (viewModel.uiState.value as CheckInUiState.Ended).isPendingRevealAnimation)
        rule.mainClock.advanceTimeBy(2_000)
        rule.mainClock.advanceTimeByFrame()
        assertEquals(false, (viewModel.uiState.value as CheckInUiState.Ended).isPendingRevealAnimation)
        assertEquals(1, rule.onAllNodesWithText("9").fetchSemanticsNodes().size)
        rule.mainClock.autoAdvance = true
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
