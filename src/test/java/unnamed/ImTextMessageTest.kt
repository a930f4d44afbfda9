package unnamed

import android.app.Application
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A text message encoded by the app travels through the IM SDK and is decoded by the other user's listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImTextMessageTest {

    private object Sent : V2TIMValueCallback<V2TIMMessage> {
        override fun onSuccess(value: V2TIMMessage) {}
        override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
    }

    @Test
    fun aTextIsDecodedByThePeersListenerAndABlankBodyIsNot() = runBlocking {
        // User 3002 on the app's client, logged in with its message listener.
        val manager = ImSdkManager()
        manager.foregroundRecovery = LoggedInMessageSession(3002L, 7L, 1L)
        val events = mutableListOf<Any>()
        val collector = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { manager.messageEvents.collect { events += it } }
        V2TIMManager.getInstance().initSDK(null, 1400000001)
        V2TIMManager.getInstance().login("3002", "sig-3002", Ok)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(ImAdvancedMsgListener(manager))

        // User 3001 on a second client sends a text built by the app's codec.
        val other = V2TIMManager()
        other.initSDK(null, 1400000001)
        other.login("3001", "sig-3001", Ok)
        val text = ImMessageCodec.buildSession(ImCustomTypes.fromCode("1"), ImCustomMessageTextData("hello"), ImMessageUserInfo("Ann", "", 3001L))
        val body = text.toBytes("local-1", ImContext.SendButton)
        other.messages().sendMessage(other.messages().createCustomMessage(body), "3002", null, 0, false, null, Sent)
        // A custom message whose body is blank carries no command.
        other.messages().sendMessage(other.messages().createCustomMessage("  ".toByteArray()), "3002", null, 0, false, null, Sent)
        collector.cancel()

        val received = events[0] as ImCustomCommandEvent
        assertEquals(text, received.command)
        assertEquals("hello", (received.command!!.data.content as ImCustomMessageTextData).text)
        assertEquals(3001L, received.command!!.data.getUserInfo().mid)
        assertEquals("3001", received.message.sender)
        assertEquals(3002L, received.expectedOwnerUserId)
        assertEquals(7L, received.balanceSessionVersion)
        assertNull((events[1] as ImCustomCommandEvent).command)
    }
}
