package unnamed

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import lito.server.ApiStandIn
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * From the app: on the chat page a received voice message is downloaded through the voice cache and played to its
 * end, and a voice held to record there is uploaded and reaches the other user as a voice message. A recording that
 * fails leaves no file.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VoiceRecordingTest {
    private val server = ApiStandIn().install(UploadEndpoints).start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun aReceivedVoicePlaysAndARecordedOneReachesThePeer() {
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        withOwnWorkManager(app) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
            UploadEndpoints.objects["voice/peer.m4a"] = UploadEndpoints.StoredObject(ByteArray(3_000) { it.toByte() }, "audio/mp4")
            val peer = V2TIMManager().apply { initSDK(null, 1400000001); login("8711", "sig-8711", Ok) }
            val voice = ImMessageCodec.buildSession(ImCustomTypes.fromCode("3"), ImCustomMessageVoiceData(UploadEndpoints.objectUrl("voice/peer.m4a"), 2), ImMessageUserInfo("Ann", "", 8711L))
            peer.messages().sendMessage(peer.messages().createCustomMessage(voice.toBytes("local-v", ImContext.SendButton)), "8712", null, 0, false, null,
                object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(value: V2TIMMessage) {}
                    override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
                })
            val store = graph.credentialStoreProvider.get()
            store.writeString(store.tencentUserSigInfo, JsonProvider.json.encodeToString(UserSigInfo.serializer(), UserSigInfo("8712", "sig-8712", 1400000001)))
            graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 8712))
            Robolectric.buildActivity(MainActivity::class.java).setup()
            rule.click("Chats")
            rule.click("[Voice]")

            // The received voice: its download is queued with the download worker, then it plays to its end.
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Play").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithContentDescription("Play").performClick()
            rule.waitUntil(10_000) { WorkManager.getInstance(app).getWorkInfosForUniqueWork(DownloadWork.UNIQUE_NAME).get().isNotEmpty() }
            assertEquals(WorkInfo.State.SUCCEEDED, runUniqueWork(app, DownloadWork.UNIQUE_NAME).state)
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Stop").fetchSemanticsNodes().isNotEmpty() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Play").fetchSemanticsNodes().isNotEmpty() }

            // Held for 1.5 s, a recording is uploaded and sent to the peer as a voice message of one second.
            rule.onNodeWithText("Hold to talk").performTouchInput { down(center) }
            rule.waitUntil(10_000) { rule.onAllNodesWithText("0\"").fetchSemanticsNodes().isNotEmpty() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
            rule.onRoot().performTouchInput { up() }
            val peerVoice = UploadEndpoints.objectUrl("voice/peer.m4a")
            rule.waitUntil(10_000) { rule.waitForIdle(); (lastContent(peer, "c2c_8712") as ImCustomMessageVoiceData).url != peerVoice }
            val sent = lastContent(peer, "c2c_8712") as ImCustomMessageVoiceData
            assertEquals(1, sent.durationSeconds)
            assertEquals(sent.url, UploadEndpoints.objectUrl(sent.url.substringAfter("/objects/")))
            rule.waitUntil(10_000) { rule.waitForIdle(); app.cacheDir.list()!!.none { it.startsWith("chat_voice_") } }
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Hold to talk").fetchSemanticsNodes().isNotEmpty() }

            store.clear()
            VersionedStateStore.INSTANCE.invalidate()
            V2TIMManager.getInstance().logout(null)
            peer.logout(null)
        }
        UploadEndpoints.objects.remove("voice/peer.m4a")
        server.close()
    }

    @Test
    @Config(application = Application::class)
    fun aFailedRecordingLeavesNoFile() = runBlocking {
        server.close()
        val app = RuntimeEnvironment.getApplication()
        val failure = runCatching { EmojiInitializer(app, 0).record(60_000, { error("microphone lost") }, { _, _ -> }) }
        assertEquals("microphone lost", failure.exceptionOrNull()?.message)
        assertFalse(app.cacheDir.list()!!.any { it.startsWith("chat_voice_") })
    }
}
