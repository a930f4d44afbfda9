package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.lorvodor.core.logging.ClientLogUploadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.H5Pages
import lito.server.ProfileEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in start on lito://web?url=<the stand-in's H5 page> opens the web view on it; a link inside the page
 * to the H5 host opens, one to another host is refused; the bridge object it registers answers a page's getUserInfo with the signed-in user, refuses to open a page of another host
 * (ApiUrlResolver), opens a native screen for openNativePage, queues a client log upload for uploadClientLogs and reports
 * a page's business event to the analytics outbox.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebPageLinkTest {
    private val server = ApiStandIn().install(H5Pages).install(ProfileEndpoints).start().also {
        System.setProperty("lito.api", it.baseUrl.toString())
        System.setProperty("lito.h5", H5Pages.h5Base(it))
    }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun webLinkOpensTheH5PageAndItsBridgeAnswers() {
        server.store["register/7"] = Json.parseToJsonElement("""{"nickname":"Ana"}""")
        server.store[ProfileEndpoints.profileKey(22)] = Json.parseToJsonElement("""{"mid":22,"nickname":"Ben","intro":"hello"}""")
        val graph = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))

        val page = H5Pages.h5Url(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("lito://web?url=" + Uri.encode(page)))).setup().get()
        var web: WebView? = null
        rule.waitUntil(10_000) { web = findWebView(activity.window.decorView); web != null }
        val view = shadowOf(web)
        assertEquals(page, view.lastLoadedUrl)
        val bridge = view.getJavascriptInterface("TbBridge") as WebPageBridge
        // A link inside the page (LitoWebViewClient): one to the H5 host opens, one to another host is refused and its
        // document is not fetched.
        fun link(url: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertFalse(view.webViewClient.shouldOverrideUrlLoading(web!!, link(H5Pages.h5Url(server, "h5/next.html"))))
        assertTrue(view.webViewClient.shouldOverrideUrlLoading(web!!, link("https://foreign.example/h5/")))
        assertEquals(null, view.webViewClient.shouldInterceptRequest(web!!, link(H5Pages.h5Url(server, "h5/next.html"))))
        assertEquals(null, view.webViewClient.shouldInterceptRequest(web!!, link("https://foreign.example/h5/"))?.data)
        fun call(id: String, method: String, params: String): JsonObject {
            bridge.postMessage("""{"protocolVersion":1,"type":"request","id":"$id","method":"$method","params":$params}""")
            rule.waitUntil(10_000) { view.lastEvaluatedJavascript?.contains("\\\"id\\\":\\\"$id\\\"") == true }
            val argument = view.lastEvaluatedJavascript.substringAfter("onTbBridgeMessage(").removeSuffix(")")
            return Json.parseToJsonElement(Json.parseToJsonElement(argument).jsonPrimitive.content).jsonObject
        }

        val user = call("1", "getUserInfo", "{}")["result"]!!.jsonObject
        assertEquals("7" to "Ana", user["userId"]!!.jsonPrimitive.content to user["nickname"]!!.jsonPrimitive.content)
        val refused = call("2", "openWebview", """{"url":"https://foreign.example/h5/","outApp":false}""")
        assertEquals("false INVALID_PARAMS", "${refused["success"]} ${refused["error"]!!.jsonObject["code"]!!.jsonPrimitive.content}")
        assertEquals("true", call("3", "openNativePage", """{"page":"profile","params":{"userId":22}}""")["success"].toString())
        rule.waitUntil(10_000) { rule.onAllNodesWithText("hello").fetchSemanticsNodes().isNotEmpty() }
        // A page command (no answer): uploadClientLogs queues the client log upload with its feedback id.
        bridge.postMessage("""{"protocolVersion":1,"type":"command","method":"uploadClientLogs","params":{"feedbackId":"fb-1"}}""")
        val specs = (WorkManager.getInstance(activity) as WorkManagerImpl).workDatabase.workSpecDao()
        rule.waitUntil(10_000) {
            runBlocking(Dispatchers.IO) { specs.getAllWorkSpecIds().mapNotNull { specs.getWorkSpec(it) } }
                .any { it.workerClassName == ClientLogUploadWorker::class.java.name && it.input.getString("feedbackId") == "fb-1" }
        }
        // reportBusinessEvent hands the page's event to the app's analytics (its outbox).
        bridge.postMessage("""{"protocolVersion":1,"type":"command","method":"reportBusinessEvent","params":{"eventName":"h5_open","attributes":{"from":"web"}}}""")
        val outbox = graph.eventSenderProvider.get().service
        rule.waitUntil(10_000) {
            runBlocking(Dispatchers.IO) { outbox.claimBatch(System.currentTimeMillis(), 100, 60_000L) }
                ?.events.orEmpty().any { it.eventName == "h5_open" && it.propertiesJson.contains("\"from\":\"web\"") }
        }
        graph.credentialStoreProvider.get().clear()
        System.clearProperty("lito.h5")
        server.close()
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
