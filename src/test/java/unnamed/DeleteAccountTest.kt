package unnamed

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import org.robolectric.Robolectric

/** Through the app's AuthRepository.cancelAccount, the stand-in records the request and the session ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountTest {
    @get:Rule val folder = TemporaryFolder()
    @get:Rule val rule = createEmptyComposeRule()
    private val server = ApiStandIn().install(ProfileEndpoints).start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @org.junit.After fun close() = server.close()

    @Test fun deleteAccountIsRecorded() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            val context = RuntimeEnvironment.getApplication()
            val handler = server.requestHandlerFor(7, context)
            val store = CredentialStore(context)
            val manager = handler.session
            val bus = object : EventBus {
                override suspend fun reportLog(userId: Long?, event: LogReportRequest) = Unit
            }
            val (trust, device, configs) = server.deviceAndConfigFor(handler, context, folder.root)
            val auth = AuthRepository(emptySet(), handler, store, manager, ApiClient(handler, device), handler.scope, MapHandler { _, _ -> },
                configs, device, trust, bus, CoroutineScope(Dispatchers.IO),
                androidx.room.Room.inMemoryDatabaseBuilder(context, com.lorvodor.core.database.LitoDatabase::class.java).build().userInfoDao())
            val request = CancelAccountRequest("", DeleteAccountReason.Other, "too busy", "key-1")

            // Without a refresh token nothing is sent.
            assertTrue(auth.cancelAccount(request, "lito", "key-1").isFailure)
            store.saveRefreshToken(server.sessions.first { it.userId == 7L }.refreshToken)
            auth.cancelAccount(request, "lito", "key-1").getOrThrow()
            val stored = server.store[ProfileEndpoints.cancelKey(7)] as JsonObject
            assertEquals(JsonPrimitive("Other") to JsonPrimitive("too busy"), stored["reason"] to stored["reasonText"])
            assertEquals(0, server.sessions.size)
        }
    }

    /** The reason screen sends only with a chosen reason and no retry-later notice showing. */
    @Test fun reasonScreenSubmitsOnlyWhenReady() {
        val ready = DeleteAccountReasonUiState(emptyList(), DeleteAccountReason.Other, false, false, null, null, false, null, true)
        assertEquals(true, ready.isSubmittable)
        assertEquals(false, ready.copy(selectedReason = null).isSubmittable)
        assertEquals(false, ready.copy(retryLaterMessage = "later").isSubmittable)
    }

    /** From the signed-in start: Profile tab, Settings, the notice, the reason page; the confirmed request reaches the stand-in and the app returns to login. */
    @Test @Config(application = LitoApplication::class) @LazyApplication(LazyApplication.LazyLoad.ON)
    fun deleteAccountWalksFromTheProfileTabToLogin() {
        System.setProperty("lito.api", server.baseUrl.toString())
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        val session = graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        graph.credentialStoreProvider.get().saveRefreshToken(session.refreshToken)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        fun text(id: Int) = ResourceStrings.getString(id, null)
        rule.click(text(R.string.home_tab_button4))
        rule.click(text(R.string.me_main_button3))
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(R.string.deactivate_intro_button3)).fetchSemanticsNodes().isNotEmpty() }
        // No business config enables the message price: settings offer no price row.
        assertTrue(rule.onAllNodesWithText(text(R.string.me_setting_price)).fetchSemanticsNodes().isEmpty())
        rule.click(text(R.string.deactivate_intro_button3))
        rule.onNodeWithText(text(R.string.deactivate_intro_button3)).assertIsNotEnabled()
        rule.click(text(R.string.deactivate_confirm_button1))
        rule.click(text(R.string.deactivate_intro_button3))
        rule.click(text(R.string.deactivate_reason_other))
        rule.onNode(hasSetTextAction()).performTextInput("too busy")
        rule.click(text(R.string.deactivate_intro_button3))
        rule.click(text(R.string.deactivate_result_text1))
        // The request runs on the network's threads and resumes on the main looper: waited for in real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.store[ProfileEndpoints.cancelKey(7)] == null && System.currentTimeMillis() < deadline) { rule.waitForIdle(); Thread.sleep(50) }
        val stored = server.store[ProfileEndpoints.cancelKey(7)] as JsonObject
        assertEquals(JsonPrimitive("Other") to JsonPrimitive("too busy"), stored["reason"] to stored["reasonText"])
        rule.click(text(R.string.register_bio_button1))
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(R.string.login_main_button2)).fetchSemanticsNodes().isNotEmpty() }
        graph.credentialStoreProvider.get().clear()
    }
}
