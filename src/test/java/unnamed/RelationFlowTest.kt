package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test

/** J12: follow, block and unblock reach the stand-in, and the relation lists show them. */
class RelationFlowTest {
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UNCHECKED_CAST")
    private fun target(mid: Long) = mapOf("targetMid" to mid.toString()) as java.util.Map<String, String>

    @Test fun followBlockAndUnblockShowInTheLists() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben"}""")
            val api = server.retrofitFor(7).create(RelationApi::class.java)

            assertEquals(200, api.follow(target(22)).code)
            assertEquals(listOf("Ben"), api.fetchFollowing(RelationListRequest()).data!!.users.map { it.nickname })
            assertEquals(1L, api.fetchCounter(target(0)).data!!.counter!!.followingNum)
            api.unfollow(target(22))
            assertEquals(emptyList<UserInfo>(), api.fetchFollowing(RelationListRequest()).data!!.users)

            api.block(target(22))
            val blocked = api.fetchBlocked(BlockedUsersRequest()).data!!
            assertEquals(listOf("22" to "Ben"), blocked.users.map { it.targetMid to it.userInfo?.nickname })
            api.unblock(target(22))
            assertEquals(0, api.fetchBlocked(BlockedUsersRequest()).data!!.users.size)
            assertEquals(400, api.block(target(0)).code)
        }
    }
}
