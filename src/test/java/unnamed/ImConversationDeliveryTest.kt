package unnamed

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import protocol.im.`LitoImMessage$IMMessage`
import protocol.im.`LitoImMessage$IMMessageCustomData`
import protocol.im.`LitoImMessage$IMMessageData`

class ImConversationDeliveryTest {

    @Test
    fun aTextSentByAnotherUserReachesTheConversationList() {
        // User 2002 on the app's client: its session and conversation listener, as the IM login sets them up.
        val manager = ImSdkManager()
        manager.sessionId = 1L
        manager.sessionStartTime = VersionedStateStore.version
        manager.imState.value = ImSessionState(isLoggedIn = true, currentUserId = 2002L)
        V2TIMManager.getConversationManager().addConversationListener(ConversationSyncListener(1L, VersionedStateStore.version, manager))
        V2TIMManager.getInstance().initSDK(null, 1400000001)
        V2TIMManager.getInstance().login("2002", "sig-2002", Ok)

        // User 1001 on a second client sends a text message.
        val other = V2TIMManager()
        other.initSDK(null, 1400000001)
        other.login("1001", "sig-1001", Ok)
        val builder = `LitoImMessage$IMMessage`.newBuilder()
        builder.setType(IMMessageType.IM_MESSAGE_TYPE_TEXT)
        builder.setData(`LitoImMessage$IMMessageData`().apply { setCustomData(`LitoImMessage$IMMessageCustomData`().apply { setText("hi") }) })
        val text = builder.build() as `LitoImMessage$IMMessage`
        val body = Base64.getEncoder().encode(text.toByteArray())
        other.messages().sendMessage(other.messages().createCustomMessage(body), "2002", null, 0, false, null,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(value: V2TIMMessage) {}
                override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
            })

        val conversation = manager.conversationsState.value.single()
        assertEquals("c2c_1001", conversation.conversationID)
        assertEquals(1, conversation.unreadCount)
        assertTrue(!conversation.lastMessage.isSelf)
        val received = `LitoImMessage$IMMessage`.parseFrom(Base64.getDecoder().decode(conversation.lastMessage.customElem.data))
        assertEquals("hi", received.data.customData.text)
        assertEquals(1, manager.imState.value.totalUnreadMessageCount)

        // A listener of an earlier session changes nothing.
        manager.sessionId = 2L
        other.messages().sendMessage(other.messages().createCustomMessage(body), "2002", null, 0, false, null,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(value: V2TIMMessage) {}
                override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
            })
        assertEquals(1, manager.conversationsState.value.single().unreadCount)
    }
}
