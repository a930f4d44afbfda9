package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import java.io.File
import kotlinx.serialization.json.Json
import java.util.concurrent.TimeUnit
import lito.server.ApiStandIn
import lito.server.BackgroundEndpoints
import lito.server.GiftWalletEndpoints
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.experimental.LazyApplication

/**
 * From a returning user's start: a conversation another user (an official account, which the start's preload kept)
 * started shows on the Chat tab, marked as official; opened, a reply is sent (a blank one cannot be) and both users'
 * lists hold it; a picked picture is uploaded and reaches
 * the other user as an image, and a received picture shows as its picture; the gift button opens the gift panel, a sent
 * gift lowers the balance, the panel closes, the gift's animation (downloaded at the start) plays through the VAP holder,
 * and its gift message shows in the chat and reaches the other user.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTabTest {
    private val server = ApiStandIn().install(UploadEndpoints).install(GiftWalletEndpoints).install(BackgroundEndpoints).start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    init {
        // A returning user: the session and the IM's UserSig were stored by an earlier run, before the app starts (the
        // compose rule starts it).
        val store = storedCredentials()
        server.signIn(store, 8702)
        store.writeString(store.tencentUserSigInfo, JsonProvider.json.encodeToString(UserSigInfo.serializer(), UserSigInfo("8702", "sig-8702", 1400000001)))
        // The peer is an official account: the signed-in start's preload keeps the official accounts.
        server.store["api/v1/config/official_accounts"] = Json.parseToJsonElement("""{"accounts":[{"mid":8701,"accountType":1}]}""")
    }
    @get:Rule val rule = createEmptyComposeRule()

    private fun lastText(client: V2TIMManager, conversationId: String): String? = (lastContent(client, conversationId) as? ImCustomMessageTextData)?.text

    @Test fun chatTabOpensAConversationAndReplies() {
        val app = ApplicationProvider.getApplicationContext<LitoApplication>()
        withOwnWorkManager(app) { chat(app) }
    }

    private fun chat(app: LitoApplication) {
        // The gift 101's animation, an .mp4 common resource that the start's preload downloads.
        UploadEndpoints.objects["resource/gift-101.mp4"] = UploadEndpoints.StoredObject(ByteArray(4_000) { it.toByte() }, "video/mp4")
        server.store[BackgroundEndpoints.COMMON_RESOURCE_LIST] = Json.parseToJsonElement(
            """{"version":"1","resources":[{"resourceId":"101","resourceType":"GIFT_ANIMATION","fileType":"mp4","url":"${UploadEndpoints.objectUrl("resource/gift-101.mp4")}","fileSize":"4000"}]}""",
        )
        val peer = V2TIMManager().apply { initSDK(null, 1400000001); login("8701", "sig-8701", Ok) }
        val text = ImMessageCodec.buildSession(ImCustomTypes.fromCode("1"), ImCustomMessageTextData("hi there"), ImMessageUserInfo("Ann", "", 8701L))
        peer.messages().sendMessage(peer.messages().createCustomMessage(text.toBytes("local-1", ImContext.SendButton)), "8702", null, 0, false, null,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(value: V2TIMMessage) {}
                override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
            })
        val graph = app.component() as AppComponent

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rule.waitUntil(10_000) { WorkManager.getInstance(app).getWorkInfosForUniqueWork(DownloadWork.UNIQUE_NAME).get().isNotEmpty() }
        assertEquals(WorkInfo.State.SUCCEEDED, runUniqueWork(app, DownloadWork.UNIQUE_NAME).state)
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Chats").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Chats").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("hi there").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Official").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("hi there").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Say something…").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.onNodeWithContentDescription("Send").assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextReplacement("hello back")
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("hello back") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("hello back", lastText(V2TIMManager.getInstance(), "c2c_8701"))
        assertEquals("hello back", lastText(peer, "c2c_8702"))

        val picture = File(activity.cacheDir, "chat-tab.png")
        Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888)
            .also { bitmap -> picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        rule.onNodeWithContentDescription("Send a picture").performClick()
        shadowOf(activity).apply { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture))) }
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("[Image]").fetchSemanticsNodes().isNotEmpty() }
        val sentPicture = lastContent(peer, "c2c_8702") as ImCustomMessageImageData
        assertEquals(32, sentPicture.width)
        assertTrue(UploadEndpoints.objects.getValue(sentPicture.url.substringAfter("/objects/")).bytes.isNotEmpty())
        // A picture from the other user shows as its picture, loaded from its address.
        UploadEndpoints.objects["pic/peer.png"] = UploadEndpoints.StoredObject(picture.readBytes(), "image/png")
        val image = ImMessageCodec.buildSession(ImCustomTypes.fromCode("2"), ImCustomMessageImageData(UploadEndpoints.objectUrl("pic/peer.png"), "", 32, 24), ImMessageUserInfo("Ann", "", 8701L))
        peer.messages().sendMessage(peer.messages().createCustomMessage(image.toBytes("local-2", ImContext.SendButton)), "8702", null, 0, false, null,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(value: V2TIMMessage) {}
                override fun onError(code: Int, desc: String?) = throw AssertionError("$code $desc")
            })
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("[Image]").fetchSemanticsNodes().size == 2 }
        rule.waitUntil(10_000) { rule.waitForIdle(); UploadEndpoints.storage().takeRequest(100, TimeUnit.MILLISECONDS)?.path == "/objects/pic/peer.png" }
        server.store[GiftWalletEndpoints.CATALOG_KEY] = Json.parseToJsonElement("""{"catalogVersion":"3","tabs":[{"tabId":"hot","name":"Hot","gifts":[{"giftId":"101","price":"60"}]}]}""")
        GiftWalletEndpoints.setBalance(server, 8702, 100)
        rule.onNodeWithContentDescription("Send a gift").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("101").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("101").performClick()
        rule.onNodeWithText("Send").performClick()
        // The panel closes on the sent gift; back on the chat, the gift's downloaded animation plays through the VAP holder
        // to its end.
        val animation = graph.resourceCacheProvider.get().resolveResource(CacheRequest(UploadEndpoints.objectUrl("resource/gift-101.mp4")), DownloadPriority.LOW).destination
        rule.waitUntil(10_000) { rule.waitForIdle(); ShadowLog.getLogsForTag("AnimView").any { it.msg == "played ${animation.path}" } }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("[Gift] 101 x1").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(40L, GiftWalletEndpoints.balance(server, 8702))
        assertEquals(101L, (lastContent(peer, "c2c_8702") as Gift).giftId)
        graph.credentialStoreProvider.get().clear()
        VersionedStateStore.INSTANCE.invalidate()
        V2TIMManager.getInstance().logout(null)
        peer.logout(null)
        UploadEndpoints.objects.remove("resource/gift-101.mp4")
        UploadEndpoints.objects.remove("pic/peer.png")
        server.close()
    }
}
