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

    private fun repository(sendText: Boolean, from: Long = 6101L, texts: Int = 1, sent: MutableList<V2TIMMessage> = mutableListOf()): TencentImChatRepository {
        val manager = ImSdkManager()
        manager.sessionId = 1L
        manager.sessionStartTime = VersionedStateStore.version
        manager.imState.value = ImSessionState(isLoggedIn = true, currentUserId = 6102L)
        V2TIMManager.getInstance().initSDK(null, 1400000001)
        V2TIMManager.getInstance().login("6102", "sig-6102", Ok)
        if (sendText) {
            val other = V2TIMManager()
            other.initSDK(null, 1400000001)
            other.login("$from", "sig-$from", Ok)
            val text = ImMessageCodec.buildSession(ImCustomTypes.fromCode("1"), ImCustomMessageTextData("hi"), ImMessageUserInfo("A", "", from))
            repeat(texts) { index ->
                other.messages().sendMessage(other.messages().createCustomMessage(text.toBytes("local-${index + 1}", ImContext.SendButton)), "6102", null, 0, false, null,
                    object : V2TIMValueCallback<V2TIMMessage> {
                        override fun onSuccess(value: V2TIMMessage) { sent += value }
                        override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
                    })
            }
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
    fun aFullPageWithoutTheAnchorPagesOnToIt() = runBlocking {
        val sent = mutableListOf<V2TIMMessage>()
        val repository = repository(sendText = true, from = 6103L, texts = 21, sent = sent)
        val selected = ServerTimeInfo(1L, true, 0L)
        repository.store.foreground.conversation.value = selected
        val anchor = HistoryAnchor(sent.first().msgID, sent.first().timestamp)
        val request = ConversationSnapshot(ForegroundConversationKey(repository.currentAccount()!!, 6103L), anchor)

        assertEquals(21, RestoreForegroundHistory(request, repository, selected).invoke(this))
        assertEquals(21, repository.conversationMessages.value.getValue(6103L).size)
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
