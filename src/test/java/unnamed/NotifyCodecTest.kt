package unnamed

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.lorvodor.core.logging.ClientLogUploadWorker
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lito.server.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import protocol.im.`CoinChanged$CoinChangedNotification`
import protocol.im.`LitoUploadLog$ReportLogNotification`
import protocol.notify.`LitoNotify$Notify`
import protocol.notify.`LitoNotify$NotifyBody`

/**
 * The IM notices: from the app's start, a report log notice that the IM stand-in delivers to the signed-in member is
 * read through NotifyCodec and schedules the client log upload with its id; each body part is read from its protobuf
 * field, an empty report log reads as nulls.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotifyCodecTest {
    private val server = ApiStandIn().start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    private fun parse(seqid: String, body: `LitoNotify$NotifyBody`): ImNotify {
        val notify = `LitoNotify$Notify`().apply { setSeqid(seqid); setBody(body) }
        return NotifyCodec.parseNotify(Base64.getEncoder().encodeToString(notify.toByteArray()))
    }

    @Test
    fun readsTheCoinChangeAndAnEmptyReportLog() {
        val coin = `LitoNotify$NotifyBody`().apply {
            setCoinChanged(`CoinChanged$CoinChangedNotification`().apply { setBalanceAfter(120L); setChangedTime(1_700L) })
        }
        assertEquals(ImNotify("n1", ImNotifyBody(memberRef = ImMemberRef(120L, 1_700L))), parse("n1", coin))

        val emptyLog = `LitoNotify$NotifyBody`().apply {
            setReportLog(`LitoUploadLog$ReportLogNotification`().apply { setDays(0); setId("") })
        }
        assertEquals(ImNotifyBody(tagInfo = ImTagInfo(null, null)), parse("n2", emptyLog).body)
    }

    @Test
    fun aReportLogNoticeSchedulesTheClientLogUpload() {
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        val graph = app.component() as AppComponent
        val store = graph.credentialStoreProvider.get()
        store.writeString(store.tencentUserSigInfo, JsonProvider.json.encodeToString(UserSigInfo.serializer(), UserSigInfo("8722", "sig-8722", 1400000001)))
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 8722))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        rule.waitUntil(10_000) { rule.waitForIdle(); graph.imSdkManagerProvider.get().isLoggedIn() }

        // The server's notice over the IM: a notify message whose payload asks for the member's client logs.
        val system = V2TIMManager().apply { initSDK(null, 1400000001); login("10001", "sig-10001", Ok) }
        val body = `LitoNotify$NotifyBody`().apply { setReportLog(`LitoUploadLog$ReportLogNotification`().apply { setId("fb-7"); setDays(3) }) }
        val notify = `LitoNotify$Notify`().apply { setSeqid("n9"); setBody(body) }
        val message = ImMessageCodec.buildSession(ImCustomTypes.fromCode("14"), NotifyPayload(Base64.getEncoder().encodeToString(notify.toByteArray())), ImMessageUserInfo("", "", 10001L))
        system.messages().sendMessage(system.messages().createCustomMessage(message.toBytes("n9", ImContext.SendButton)), "8722", null, 0, false, null,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(value: V2TIMMessage) {}
                override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
            })
        val specs = (WorkManager.getInstance(app) as WorkManagerImpl).workDatabase.workSpecDao()
        rule.waitUntil(10_000) {
            rule.waitForIdle()
            runBlocking(Dispatchers.IO) { specs.getAllWorkSpecIds().mapNotNull { specs.getWorkSpec(it) } }
                .any { it.workerClassName == ClientLogUploadWorker::class.java.name && it.input.getString("feedbackId") == "fb-7" }
        }
        store.clear()
        VersionedStateStore.INSTANCE.invalidate()
        V2TIMManager.getInstance().logout(null)
        system.logout(null)
        server.close()
    }
}
