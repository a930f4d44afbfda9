package unnamed

import android.app.Application
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J8: once the IM SDK sent a message, the local one is replaced in its conversation by the sent one, in order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImSentMessageTest {

    private object Ok : V2TIMCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
    }

    @Suppress("UNCHECKED_CAST") // ImMessageCallback implements the raw callback type
    @Test
    fun theSentMessageTakesTheSdksIdInItsConversation() = runBlocking {
        V2TIMManager.getInstance().initSDK(null, 1400000001)
        V2TIMManager.getInstance().login("6402", "sig-6402", Ok)
        val repository = TencentImChatRepository(RuntimeEnvironment.getApplication(), ImSdkManager(), MainScope())
        val local = ImChatMessage("local-1", 6401L, 6402L, true, TextBody("hi"), null, 2_000L)
        val later = local.copy(id = "m-9", sentAtMillis = 3_000L)
        repository.conversationMessages.value = mapOf(6401L to listOf(local, later))

        val manager = V2TIMManager.getMessageManager()
        val message = manager.createCustomMessage("hi".toByteArray())
        val sent = suspendCancellableCoroutine<ImChatMessage> { continuation ->
            manager.sendMessage(message, "6401", null, 0, false, null,
                ImMessageCallback(continuation, "{\"state\":1}", local, repository, { true }, local) as V2TIMValueCallback<V2TIMMessage>)
        }
        assertEquals(message.msgID, sent.id)
        assertNotNull(sent.msgSeq)
        assertEquals(listOf(sent.id, "m-9"), repository.conversationMessages.value.getValue(6401L).map { it.id })
        assertEquals("{\"state\":1}", message.localCustomData)
        V2TIMManager.getInstance().logout(Ok)
    }
}
