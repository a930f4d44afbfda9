package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Through the app's UserRepositoryImpl, a user is blocked, shown in the blocklist and unblocked; a follow shows in the following list (a follow back in the friends list) and an unfollow clears it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RelationFlowTest {
    @Test fun blockUnblockAndFollowShowInTheLists() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben"}""")
            val context = RuntimeEnvironment.getApplication()
            val repository = server.userRepositoryFor(7, context)
            MidRequestContinuation(0, repository, 22).invoke()

            repository.blockUser(22).getOrThrow()
            val blocked = repository.getBlockedUsers(UserCursor(), 20).getOrThrow()
            assertEquals(listOf(22L to "Ben"), blocked.users.map { it.userId to it.nickname })
            repository.unblockUser(22).getOrThrow()
            assertEquals(0, repository.getBlockedUsers(UserCursor(), 20).getOrThrow().users.size)
            // A non-positive user id is refused before any request.
            assertTrue(repository.blockUser(0).exceptionOrNull() is IllegalArgumentException)
            assertEquals(listOf("Ben"), repository.getFollowing(1).getOrThrow().users.map { it.nickname })
            // Once Ben follows back he is a friend, listed under his own name.
            server.store[ProfileEndpoints.followingKey(22)] = JsonArray(listOf(JsonPrimitive(7)))
            assertEquals(listOf("Ben"), repository.getRelationPage(1).getOrThrow().users.map { it.nickname })
            MidRequestContinuation(2, repository, 22).invoke()
            assertEquals(0, repository.getFollowing(1).getOrThrow().users.size)
        }
    }
}
