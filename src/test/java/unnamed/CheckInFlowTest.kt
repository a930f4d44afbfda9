package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test

/** J11: a daily check-in is credited and stored; a second claim the same day is answered as a replay. */
class CheckInFlowTest {
    @Test fun secondClaimSameDayIsReplayed() = runBlocking {
        ApiStandIn().install(GiftWalletEndpoints).start().use { server ->
            server.store[GiftWalletEndpoints.REWARDS_KEY] = Json.parseToJsonElement("""[{"rewardId":"11","quantity":"5"}]""")
            val api = server.retrofitFor(7).create(ClaimRequester::class.java)

            val first = api.requestClaim(ClaimRequest("2026-12-15")).data!!
            assertEquals(false to ClaimStatus.CREDITED, first.replayed to first.claim!!.rewardState)
            assertEquals(true, api.requestClaim(ClaimRequest("2026-12-15")).data!!.replayed)
            assertEquals(5L, GiftWalletEndpoints.balance(server, 7))
            assertEquals(1, (server.store[GiftWalletEndpoints.checkInKey(7)] as kotlinx.serialization.json.JsonArray).size)
        }
    }
}
