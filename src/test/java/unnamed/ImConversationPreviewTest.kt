package unnamed

import android.app.Application
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A text another user sends reaches the app's conversation list as the repository's preview. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImConversationPreviewTest {

    @Test
    fun aDecodedTextBecomesTheConversationPreview() {
        val manager = ImSdkManager()
        manager.sessionId = 1L
        manager.sessionStartTime = VersionedStateStore.version
        manager.imState.value = ImSessionState(isLoggedIn = true, currentUserId = 4002L)
        V2TIMManager.getConversationManager().addConversationListener(ConversationSyncListener(1L, VersionedStateStore.version, manager))
        V2TIMManager.getInstance().initSDK(null, 1400000001)
        V2TIMManager.getInstance().login("4002", "sig-4002", Ok)
        val repository = TencentImChatRepository(RuntimeEnvironment.getApplication(), manager, MainScope())

        val other = V2TIMManager()
        other.initSDK(null, 1400000001)
        other.login("4001", "sig-4001", Ok)
        val text = ImMessageCodec.buildSession(ImCustomTypes.fromCode("1"), ImCustomMessageTextData("hi there"), ImMessageUserInfo("Ann", "", 4001L))
        other.messages().sendMessage(other.messages().createCustomMessage(text.toBytes("local-1", ImContext.SendButton)), "4002", null, 0, false, null,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(value: V2TIMMessage) {}
                override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
            })

        val item = ImConversationMapper(repository, 4002L, 0).invoke(manager.conversationsState.value.single()) as ImConversation
        assertEquals(4001L, item.peerUserId)
        assertEquals("hi there", item.lastMessagePreview)
        assertEquals(1, item.unreadCount)
        assertEquals(TextMedia, item.lastMessageType)
        assertEquals(false, item.lastMessageIsMine)
        assertEquals(null, item.lastMessageDeliveryState)
    }
}
