package unnamed

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J11: the check-in dialog (checkInRoute) shows the server's panel, claims the day on its button and reveals the reward. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInDialogTest {
    @get:Rule val rule = createComposeRule()

    @Test fun dialogClaimsTheDayAndRevealsTheReward() {
        XLog.init(LogConfiguration.Builder().build(), AndroidPrinter())
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.REWARDS_KEY] =
                Json.parseToJsonElement("""[{"rewardId":"11","quantity":"5","title":"Day 1"},{"rewardId":"12","quantity":"8","title":"Day 2"}]""")
            val viewModel = TaskCenterViewModel(SignInHelper(runBlocking { server.requestHandlerFor(7, RuntimeEnvironment.getApplication()) }))
            rule.setContent { checkInRoute(onDismiss = {}, onCheckedIn = {}, viewModel = viewModel) }
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Day 2").fetchSemanticsNodes().isNotEmpty() }

            rule.onNode(hasClickAction()).performClick()
            // The reveal shows the claim's progress; the server credited the first day's coins.
            rule.waitUntil(10_000) { rule.onAllNodesWithText("1/2").fetchSemanticsNodes().isNotEmpty() }
            assertEquals(5L, GiftWalletEndpoints.balance(server, 7))
        }
    }

    /** A random box reward opens the check-in chest; its texts are revealed once the chest has opened. */
    @Test fun randomBoxRevealsAfterTheChestOpens() {
        XLog.init(LogConfiguration.Builder().build(), AndroidPrinter())
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.REWARDS_KEY] = Json.parseToJsonElement(
                """[{"rewardId":"21","quantity":"9","title":"Box","displayType":"REWARD_DISPLAY_TYPE_RANDOM_BOX"}]""")
            val viewModel = TaskCenterViewModel(SignInHelper(runBlocking { server.requestHandlerFor(8, RuntimeEnvironment.getApplication()) }))
            rule.setContent { checkInRoute(onDismiss = {}, onCheckedIn = viewModel::revealReward, viewModel = viewModel) }
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Box").fetchSemanticsNodes().isNotEmpty() }

            // The highlighted tile animates without end: the clock is driven by hand, so that the claim's
            // network timeouts don't run on it.
            rule.mainClock.autoAdvance = false
            rule.onNode(hasClickAction()).performClick()
            rule.waitUntil(10_000) { rule.waitForIdle(); viewModel.uiState.value is CheckInUiState.Ended }
            assertEquals(true, (viewModel.uiState.value as CheckInUiState.Ended).isPendingRevealAnimation)
            rule.mainClock.advanceTimeBy(2_000)
            rule.mainClock.advanceTimeByFrame()
            assertEquals(false, (viewModel.uiState.value as CheckInUiState.Ended).isPendingRevealAnimation)
            assertEquals(1, rule.onAllNodesWithText("9").fetchSemanticsNodes().size)
            rule.mainClock.autoAdvance = true
        }
    }
}
