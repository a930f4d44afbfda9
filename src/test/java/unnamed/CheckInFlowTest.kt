package unnamed

import android.app.Application
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J11: through the app's SignInHelper, the day's claim is credited and stored, and the panel then shows the day taken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInFlowTest {
    @Test fun dailyClaimIsCreditedOnceAndThePanelShowsIt() = runBlocking {
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.REWARDS_KEY] = Json.parseToJsonElement("""[{"rewardId":"11","quantity":"5"},{"rewardId":"12","quantity":"8"}]""")
            val helper = SignInHelper(server.requestHandlerFor(7, RuntimeEnvironment.getApplication()))
            val today = LocalDate.now(ZoneOffset.UTC).toString()
            assertEquals(RewardStatus.AVAILABLE, (helper.fetchSignInData().getOrThrow() as SignInPanel).status)

            val first = helper.requestSignIn(today).getOrThrow() as SignInClaimResult
            assertEquals(false to ClaimStatus.CREDITED, first.replayed to first.claim!!.rewardState)
            // A second claim the same day is answered as a replay and credits nothing more.
            assertEquals(true, (helper.requestSignIn(today).getOrThrow() as SignInClaimResult).replayed)
            assertEquals(5L, GiftWalletEndpoints.balance(server, 7))
            val panel = helper.fetchSignInData().getOrThrow() as SignInPanel
            assertEquals(RewardStatus.CLAIMED_TODAY to "1", panel.status to panel.currentProgress)
            // A day the server refuses (not yyyy-MM-dd) ends as a failure, and nothing is recorded.
            assertTrue(helper.requestSignIn("2026-13-45").isFailure)
            assertEquals(1, (server.store[GiftWalletEndpoints.checkInKey(7)] as kotlinx.serialization.json.JsonArray).size)
        }
    }
}
