package unnamed

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Test

/** A refused IM login keeps its reason and hands the SDK's error on; a login of an older session only reports the change. */
class ImLoginFailureTest {

    private class Outcome : V2TIMCallback {
        var error: Pair<Int, String?>? = null
        override fun onSuccess() = throw AssertionError("login should fail")
        override fun onError(code: Int, desc: String?) { error = code to desc }
    }

    @Test
    fun aLoginWithABlankSigIsRefused() {
        val manager = ImSdkManager()
        manager.sessionId = 3L
        manager.imState.value = ImSessionState(currentUserId = 5001L, canReadConversations = true)
        val client = V2TIMManager()
        client.initSDK(null, 1400000001)

        val outcome = Outcome()
        client.login("5001", " ", ImLoginCallback(manager, outcome, 5001L, 0L, 3L))
        assertEquals(6017 to "userID or userSig is empty", outcome.error)
        assertEquals("userID or userSig is empty", manager.kickedReason)

        val stale = Outcome()
        manager.kickedReason = null
        client.login("5001", " ", ImLoginCallback(manager, stale, 5001L, 0L, 2L))
        assertEquals(-1 to "IM login session changed", stale.error)
        assertEquals(null, manager.kickedReason)
    }
}
