package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Through the app's UserRepositoryImpl, a user's profile is what the stand-in holds, with the viewer's relation to them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileTest {
    @Test fun profileShowsTheStoredUser() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement(
                """{"mid":22,"nickname":"Ben","intro":"hello","followersNum":3}""")
            server.store[ProfileEndpoints.followingKey(7)] = Json.parseToJsonElement("[22]")
            val repository = server.userRepositoryFor(7, RuntimeEnvironment.getApplication())

            val user = repository.getUserProfileOrDefault(22) {}.getOrThrow()
            assertEquals(listOf("Ben", "hello", 3L, true), listOf(user.nickname, user.intro, user.followersNum, user.isFollowing))
            // An unknown user is a failure, and a non-positive id is refused before any request.
            assertTrue(repository.getUserProfileOrDefault(23) {}.isFailure)
            assertTrue(repository.getUserProfileOrDefault(0) {}.exceptionOrNull() is IllegalArgumentException)
            assertEquals(listOf(23L), repository.getUsersByIds(listOf(22, 23, 22, 0)).getOrThrow().missingMids)
        }
    }
}
