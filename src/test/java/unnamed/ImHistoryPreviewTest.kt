package unnamed

import android.app.Application
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The newest history message with the assistant becomes the app's message in the preview cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImHistoryPreviewTest {

    @Test
    fun theAssistantsLastTextIsLoadedAsTheAppsMessage() = runBlocking {
        val manager = ImSdkManager()
        manager.sessionId = 1L
        manager.sessionStartTime = VersionedStateStore.version
        manager.imState.value = ImSessionState(isLoggedIn = true, currentUserId = 5002L)
        V2TIMManager.getInstance().initSDK(null, 1400000001)
        V2TIMManager.getInstance().login("5002", "sig-5002", Ok)
        val repository = TencentImChatRepository(RuntimeEnvironment.getApplication(), manager, MainScope())

        val other = V2TIMManager()
        other.initSDK(null, 1400000001)
        other.login("5001", "sig-5001", Ok)
        val text = ImMessageCodec.buildSession(ImCustomTypes.fromCode("1"), ImCustomMessageTextData("welcome"), ImMessageUserInfo("Bot", "", 5001L))
        other.messages().sendMessage(other.messages().createCustomMessage(text.toBytes("local-1", ImContext.SendButton)), "5002", null, 0, false, null,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(value: V2TIMMessage) {}
                override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
            })

        val previews = MutableStateFlow<Map<Long, ImChatMessage?>>(emptyMap())
        ConversationPreviewLoader(repository, 5001L, repository.getLoggedInAccount()!!, previews).load()

        val message = previews.value.getValue(5001L)!!
        assertEquals(5001L, message.senderId)
        assertEquals(5001L, message.conversationId)
        assertEquals(false, message.isMine)
        assertEquals(TextBody("welcome"), message.body)
        assertEquals(text, message.customMessage)
    }
}
