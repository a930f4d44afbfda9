package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import lito.server.ApiStandIn
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J8: a picked image goes through the chat's upload path and reaches the peer over the IM SDK as an image message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImImageSendTest {

    private object Ok : V2TIMCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
    }

    @Test
    fun anImageIsUploadedAndSentToThePeer() = runBlocking {
        val context: Application = RuntimeEnvironment.getApplication()
        val server = ApiStandIn().start().apply { install(UploadEndpoints) }
        val uploads = UploadApi(server.requestHandlerFor(6302L, context), LitoNetworkConfig(Environment.Dev),
            ImageFileDecoder(context), VideoMetadataReader(context))

        // 6302 sends on the app's client; 6301 listens on a second client.
        val session = ImSdkManager()
        session.sessionId = 1L
        session.sessionStartTime = VersionedStateStore.version
        session.imState.value = ImSessionState(isLoggedIn = true, currentUserId = 6302L)
        V2TIMManager.getInstance().initSDK(null, 1400000001)
        V2TIMManager.getInstance().login("6302", "sig-6302", Ok)
        val peer = V2TIMManager()
        peer.initSDK(null, 1400000001)
        peer.login("6301", "sig-6301", Ok)
        val received = mutableListOf<V2TIMMessage>()
        peer.messages().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) { received += msg }
        })
        val repository = TencentImChatRepository(context, session, MainScope(), uploads)

        val picked = File(context.cacheDir, "chat-picked.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .also { bitmap -> picked.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val send = SendMessageSuspendLambda(repository, picked.toURI().toString(), 30_000L, 0, 0, { "6301" }, null, 1)
        val sent = suspendCoroutineUninterceptedOrReturn<Any?> { send.invoke(repository.currentAccount(), it) } as Result<*>
        sent.getOrThrow()

        val image = ImMessageCodec.decode(received.single().customElem.data)!!.data.content as ImCustomMessageImageData
        val objectKey = image.url.substringAfter("/objects/")
        assertEquals(image.url, UploadEndpoints.objectUrl(objectKey))
        assertTrue(UploadEndpoints.objects.getValue(objectKey).bytes.isNotEmpty())
        assertEquals(64 to 48, image.width to image.height)
        assertEquals("6302", received.single().sender)
    }
}
