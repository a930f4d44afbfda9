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

/** J14: through the app's AuthRepository.cancelAccount, the stand-in records the request and the session ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountTest {
    @get:Rule val folder = TemporaryFolder()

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
}
