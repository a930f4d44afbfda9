package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test

/** J5: the home feed lists the users the stand-in holds, and a hi reaches it and shows in the feed. */
class HomeFeedTest {
    @Test fun feedListsStoredUsersAndSayHiReachesTheServer() = runBlocking {
        ApiStandIn().install(HomeMomentEndpoints).start().use { server ->
            server.store[HomeMomentEndpoints.USERS] = Json.parseToJsonElement(
                """[{"userInfo":{"id":21,"nickname":"Ann"}},{"userInfo":{"id":22,"nickname":"Ben"}}]""") as JsonArray
            val feed = server.retrofitFor(7).create(Settings::class.java)

            val page = feed.homeFeedRequest(CacheEntry(pageSize = 14)).data!!
            assertEquals(listOf("Ann", "Ben"), page.users!!.map { it.userInfo.nickname })
            assertEquals(false, page.pageInfo.hasMore)

            assertEquals(22L, feed.submitUserIdRequest(22).data!!.targetMid)
            assertEquals(setOf(22L), HomeMomentEndpoints.hiSent(server, 7))
            assertEquals(listOf(false, true), feed.homeFeedRequest(CacheEntry(pageSize = 14)).data!!.users!!.map { it.isHi })
        }
    }
}
