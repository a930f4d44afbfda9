package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test

/** J7: a user's profile is loaded from what the stand-in holds, with the viewer's relation to them. */
class UserProfileTest {
    @Test fun profileShowsTheStoredUser() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement(
                """{"mid":22,"nickname":"Ben","intro":"hello","albumInfos":[{"url":"https://a/1.jpg"}]}""")
            server.store[ProfileEndpoints.followingKey(7)] = Json.parseToJsonElement("[22]")
            val api = server.retrofitFor(7).create(MidApi::class.java)

            val data = api.getUserProfile(22L).data!!
            assertEquals("Ben" to "hello", data.userProfile!!.nickname to data.userProfile!!.intro)
            assertEquals(listOf("https://a/1.jpg"), data.albums.map { it?.url })
            assertEquals(true, data.isFollowing)
            assertEquals(404003, api.getUserProfile(23L).code)
        }
    }
}
