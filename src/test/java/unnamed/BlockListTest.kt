package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J12: the blocklist's view model (UserCardsViewModel) lists the users blocked at the stand-in; a failed load keeps the rows and tells the error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockListTest {
    @Test fun blockListShowsBlockedUsersAndKeepsThemWhenALoadFails() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben"}""")
            val repository = server.userRepositoryFor(7, RuntimeEnvironment.getApplication())
            repository.blockUser(22).getOrThrow()
            val model = UserCardsViewModel(repository)

            model.refresh(reset = true)
            assertEquals(listOf(22L to "Ben"), model.uiState.value.blockedUsers.map { it.userId to it.nickname })
            assertEquals(true, model.uiState.value.isLoaded)

            server.close()
            model.refresh(reset = true)
            assertEquals(listOf("Ben"), model.uiState.value.blockedUsers.map { it.nickname })
            assertEquals(false, model.uiState.value.isLoaded)
            assertNotNull(model.uiState.value.error)
        }
    }
}
