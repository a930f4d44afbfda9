package unnamed

import android.app.Application
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A text sent by the app is stored in its conversation under the IM SDK's id and shows in both users' lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImSentMessageTest {

    private fun lastWith(client: V2TIMManager, conversationId: String): V2TIMMessage {
        var found: V2TIMConversation? = null
        client.conversations().getConversationList(listOf(conversationId), object : V2TIMValueCallback<List<V2TIMConversation>> {
            override fun onSuccess(value: List<V2TIMConversation>) { found = value.single() }
            override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
        })
        return found!!.lastMessage
    }

    private fun V2TIMMessage.text() = (ImMessageCodec.decode(customElem.data)!!.data.content as ImCustomMessageTextData).text

    @Test
    fun aSentTextIsStoredAndShownInBothLists() = runBlocking {
        V2TIMManager.getInstance().initSDK(null, 1400000001)
        V2TIMManager.getInstance().login("6402", "sig-6402", Ok)
        val session = ImSdkManager()
        session.imState.value = ImSessionState(isLoggedIn = true, currentUserId = 6402L)
        val repository = TencentImChatRepository(RuntimeEnvironment.getApplication(), session, MainScope())
        val peer = V2TIMManager()
        peer.initSDK(null, 1400000001)
        peer.login("6401", "sig-6401", Ok)

        val sent = repository.sendText(6401L, "hello").getOrThrow()

        // The local message was replaced by the sent one: the SDK's id, marked sent.
        assertEquals(listOf(sent), repository.conversationMessages.value.getValue(6401L))
        assertEquals(MessageStatus.Sent, sent.deliveryState)
        val own = lastWith(V2TIMManager.getInstance(), "c2c_6401")
        assertEquals(sent.id to "hello", own.msgID to own.text())
        assertEquals("hello", lastWith(peer, "c2c_6402").text())
        V2TIMManager.getInstance().logout(Ok)
    }
}
