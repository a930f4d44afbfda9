package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The relation list's follow and unfollow (SaveProfileAction) reach the server and update the list's counts and tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RelationListFollowTest {
    @Test fun followThenUnfollowFromTheList() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben"}""")
            val list = ProfileViewModel2(server.userRepositoryFor(7, RuntimeEnvironment.getApplication()))
            val ben = UserInfo(mid = 22, nickname = "Ben")
            SaveProfileAction(list, ben).runSecond()
            assertEquals(1L, list.uiState.value.followingCount)
            assertEquals(listOf("Ben"), list.repository.getFollowing(1).getOrThrow().users.map { it.nickname })
            list.uiState.value = list.uiState.value.copy(following = ChunkState(listOf(ben), isLoaded = true))
            SaveProfileAction(list, ben).runFirst()
            assertEquals(0L, list.uiState.value.followingCount)
            assertEquals(emptyList<UserInfo>(), list.uiState.value.following.items)
            assertEquals(0, list.repository.getFollowing(1).getOrThrow().users.size)
        }
    }
}
