package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The blocklist's view model (UserCardsViewModel) lists the users blocked at the stand-in; a failed load keeps the rows and tells the error; the blocklist page unblocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockListTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val server = ApiStandIn().install(ProfileEndpoints).start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @org.junit.After fun close() = server.close()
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

    /** From the signed-in start: Profile tab, Settings, Blocked users lists the stand-in's blocked user; Unblock reaches the stand-in and the row leaves. */
    @Test @Config(application = LitoApplication::class) @LazyApplication(LazyApplication.LazyLoad.ON)
    fun blocklistPageUnblocks() {
        server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben"}""")
        server.store[ProfileEndpoints.blockedKey(7)] = Json.parseToJsonElement("[22]")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.click(activity.getString(R.string.home_tab_button4))
        rule.click(activity.getString(R.string.me_main_button3))
        rule.click(activity.getString(R.string.me_blocklist_button1))
        // The pages are read over the network: waited for in real time.
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) { rule.waitForIdle(); Thread.sleep(50) }
        }
        waitFor { rule.onAllNodesWithText("Ben").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(activity.getString(R.string.im_block_button1)).performClick()
        waitFor { rule.onAllNodesWithText("Ben").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Ben").assertDoesNotExist()
        assertEquals("[]", server.store[ProfileEndpoints.blockedKey(7)].toString())
        graph.credentialStoreProvider.get().clear()
    }
}
