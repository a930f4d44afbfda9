package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import lito.server.ApiStandIn
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test

/** J14: the delete-account request reaches the stand-in, which records it and ends the session. */
class DeleteAccountTest {
    @Test fun deleteAccountIsRecorded() = runBlocking {
        ApiStandIn().install(ProfileEndpoints).start().use { server ->
            val api = server.retrofitFor(7).create(AccountService::class.java)
            val refresh = server.sessions.single { it.userId == 7L }.refreshToken
            val request = CancelAccountRequest(refresh, DeleteAccountReason.Other, "too busy", "key-1")

            val answer = api.cancelAccount(refresh, request, "lito", "key-1")
            assertEquals(true, answer.data!!.canceled)
            assertEquals("7", answer.data!!.mid)
            val stored = server.store[ProfileEndpoints.cancelKey(7)] as JsonObject
            assertEquals(JsonPrimitive("Other"), stored["reason"])
            assertEquals(JsonPrimitive("too busy"), stored["reasonText"])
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
