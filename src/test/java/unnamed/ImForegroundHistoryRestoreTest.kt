package unnamed

import android.app.Application
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The foreground conversation's history is restored into the loaded messages, and abandoned once another conversation is selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImForegroundHistoryRestoreTest {

    private fun repository(sendText: Boolean): TencentImChatRepository {
        val manager = ImSdkManager()
        manager.sessionId = 1L
        manager.sessionStartTime = VersionedStateStore.version
        manager.imState.value = ImSessionState(isLoggedIn = true, currentUserId = 6102L)
        V2TIMManager.getInstance().initSDK(null, 1400000001)
        V2TIMManager.getInstance().login("6102", "sig-6102", Ok)
        if (sendText) {
            val other = V2TIMManager()
            other.initSDK(null, 1400000001)
            other.login("6101", "sig-6101", Ok)
            val text = ImMessageCodec.buildSession(ImCustomTypes.fromCode("1"), ImCustomMessageTextData("hi"), ImMessageUserInfo("A", "", 6101L))
            other.messages().sendMessage(other.messages().createCustomMessage(text.toBytes("local-1", ImContext.SendButton)), "6102", null, 0, false, null,
                object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(value: V2TIMMessage) {}
                    override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
                })
        }
        return TencentImChatRepository(RuntimeEnvironment.getApplication(), manager, MainScope())
    }

    @Test
    fun theForegroundHistoryIsRestored() = runBlocking {
        val repository = repository(sendText = true)
        val selected = ServerTimeInfo(1L, true, 0L)
        repository.store.foreground.conversation.value = selected
        val request = ConversationSnapshot(ForegroundConversationKey(repository.currentAccount()!!, 6101L), null)

        assertEquals(1, RestoreForegroundHistory(request, repository, selected).invoke(this))
        assertEquals(TextBody("hi"), repository.conversationMessages.value.getValue(6101L).single().body)
    }

    @Test
    fun anotherSelectedConversationAbandonsTheRestore() = runBlocking {
        val repository = repository(sendText = false)
        repository.store.foreground.conversation.value = ServerTimeInfo(2L, true, 0L)
        val request = ConversationSnapshot(ForegroundConversationKey(repository.currentAccount()!!, 6101L), null)

        assertNull(RestoreForegroundHistory(request, repository, ServerTimeInfo(1L, true, 0L)).invoke(this))
        assertEquals(null, repository.conversationMessages.value[6101L])
    }
}
