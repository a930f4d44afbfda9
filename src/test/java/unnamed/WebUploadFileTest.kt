package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.H5Pages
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowWebView

/**
 * From the app (lito://web?url=<the stand-in's H5 page>): a page that subscribed to fileUploadProgress asks for
 * uploadFile in event mode; the picked image is uploaded, its progress reaches the page as events, then the answer
 * with the uploaded object. A page that subscribed to nativeBack gets the back key, and stays open; after the next page
 * load starts, the back key closes it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebUploadFileTest {
    private val server = ApiStandIn().install(H5Pages).install(UploadEndpoints).start().also {
        System.setProperty("lito.api", it.baseUrl.toString())
        System.setProperty("lito.h5", H5Pages.h5Base(it))
    }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun subscribedEventsReachThePage() {
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("lito://web?url=" + Uri.encode(H5Pages.h5Url(server))))).setup().get()
        var web: WebView? = null
        rule.waitUntil(10_000) { web = findWebView(activity.window.decorView); web != null }
        val view = shadowOf(web)
        val bridge = view.getJavascriptInterface("TbBridge") as WebPageBridge
        fun post(type: String, method: String, params: String) =
            bridge.postMessage("""{"protocolVersion":1,"type":"$type","id":"1","method":"$method","params":$params}""")

        post("command", "bridge.event.subscribe", """{"event":"fileUploadProgress"}""")
        post("request", "uploadFile", """{"type":"image","maxSizeBytes":10000000,"progressMode":"event","uploadId":""}""")
        rule.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val picked = Uri.parse("content://picker.test/images/9")
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        val messages = pageMessages(view, { it["type"]?.jsonPrimitive?.content == "response" }) {
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        }
        val answer = messages.last().getValue("result").jsonObject
        assertTrue(UploadEndpoints.objects.containsKey(answer.getValue("objectKey").jsonPrimitive.content))
        val progress = messages.dropLast(1).map { it.getValue("event").jsonPrimitive.content to it.getValue("data").jsonObject }
        assertEquals("fileUploadProgress", progress.first().first)
        assertEquals("preparing", progress.first().second.getValue("phase").jsonPrimitive.content)

        post("command", "bridge.event.subscribe", """{"event":"nativeBack"}""")
        rule.waitForIdle()
        val back = pageMessages(view, { true }) { activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals("nativeBack", back.single().getValue("event").jsonPrimitive.content)
        rule.waitForIdle()
        assertEquals(web, findWebView(activity.window.decorView))
        // A new page load starts with no subscriptions (LitoWebViewClient): the back key now closes the page.
        view.webViewClient.onPageStarted(web, H5Pages.h5Url(server), null)
        val before = view.lastEvaluatedJavascript
        activity.onBackPressedDispatcher.onBackPressed()
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); findWebView(activity.window.decorView) == null }
        assertTrue(before === view.lastEvaluatedJavascript)
        graph.credentialStoreProvider.get().clear()
        System.clearProperty("lito.h5")
        server.close()
    }

    /** The bridge's messages to the page after [action], in order, until one passes [last] (each main-looper task runs alone). */
    private fun pageMessages(view: ShadowWebView, last: (JsonObject) -> Boolean, action: () -> Unit): List<JsonObject> {
        val looper = shadowOf(Looper.getMainLooper())
        val messages = mutableListOf<JsonObject>()
        var seen: String? = null
        val before = view.lastEvaluatedJavascript
        action()
        val deadline = System.currentTimeMillis() + 20_000
        while (messages.lastOrNull()?.let(last) != true && System.currentTimeMillis() < deadline) {
            val script = view.lastEvaluatedJavascript
            if (script != null && script !== seen && script !== before) {
                seen = script
                val argument = script.substringAfter("onTbBridgeMessage(").removeSuffix(")")
                messages += Json.parseToJsonElement(Json.parseToJsonElement(argument).jsonPrimitive.content).jsonObject
            } else if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        return messages
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
