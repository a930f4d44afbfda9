package unnamed

import android.annotation.SuppressLint
import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The web page screen (the web key, CommandEvent; `lito://web?url=`): a WebView with the page bridge registered as
 * "TbBridge", loading the key's URL only when ApiUrlResolver allows it (the H5 host). The bridge's methods are the
 * first commit's, built from the graph as ChatRuntime builds them: getUserToken, getUserInfo, getDeviceInfo,
 * openShare, openWebview (an allowed page opens as another web key, any other is refused, as dispatchCommand's
 * openWebview does), openNativePage (a Navigate on [controller], as a link's), sendRequest, and
 * uploadFile/uploadFiles (UploadManager with the activity's picker; its progress events are not sent, since the
 * event dispatch, BridgeEventManager's BridgeTask, survives nowhere, and no camera run marks the page busy).
 * Written here from ChatRuntime, WebViewStateHolder and dispatchCommand, since ChatRuntime, LitoWebViewClient and
 * WebViewSetup wait on classes whose bodies survive nowhere (pending/web6/NOTES.md).
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
internal fun WebPageEntry(key: CommandEvent, controller: NavigationController) {
    val context = LocalContext.current
    val graph = (context.applicationContext as ComponentOwner).component() as AppComponent
    val scope = rememberCoroutineScope()
    val urlPolicy = remember { ApiUrlResolver() }
    val picker = remember { FilePickerController().apply { keyPrefix = ""; attachToContext(MutableContextWrapper(context)) } }
    val uploads = remember {
        UploadManager(scope, picker, FileStorage(context.applicationContext), graph.uploadApiProvider.get(), { _, _ -> }, { }, { false })
    }
    // As WebViewStateHolder clears the page: the uploads and a waiting pick end (the WebView itself on release).
    DisposableEffect(uploads) {
        onDispose {
            uploads.clearAll()
            picker.cancelPending()
        }
    }
    AndroidView(
        factory = { viewContext ->
            WebView(viewContext).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                val sessionStateManager = graph.sessionStateManagerProvider.get()
                val accountRepository = graph.accountRepositoryProvider.get()
                val locale = DeviceLocaleRepository(context.applicationContext)
                val currentUrl = { key.url }
                val methods = listOf<BridgeMethod>(
                    JsBridgeFunction(sessionStateManager, graph.credentialStoreProvider.get()),
                    WebBridgeMethod(sessionStateManager, accountRepository::getLoginUserInfo, locale),
                    JsBridgeFunction(context.applicationContext, locale),
                    JsBridgeFunction(context.applicationContext, currentUrl),
                    WebBridgeMethod(context.applicationContext, currentUrl) { command ->
                        require(urlPolicy.isAllowedUrl(command.url)) { "Only HTTPS URLs are allowed" }
                        controller.navigate(CommandEvent(command.url))
                        buildJsonObject { put("opened", true) }
                    },
                    // A tab is opened as a tab link opens it (the stack starts again from the main screen); another
                    // user's page is pushed over the web page.
                    NativePageMethod { destination, entry ->
                        controller.open(Navigate(destination, destination in NavTabs.tabs.keys, null,
                            entry ?: AnalyticsPageEntry(EntrySource.UNKNOWN, key.url)))
                    },
                    CameraUploadFunction(uploads, 0),
                    CameraUploadFunction(uploads, 1),
                )
                val handlers = listOf<BusinessRequestHandler>(
                    SendRequestHandler(BusinessRequestSender(graph.sessionRequestHandlerProvider.get())),
                )
                val analytics = graph.analyticsDispatcherProvider.get()
                val commands = listOf<BridgeMethod2>(
                    UploadBridgeHandler(uploads), UploadBridgeHandler(),
                    EventReportMethod(analytics, 0), EventReportMethod(analytics, 1),
                )
                val bridge = WebPageBridge(scope, methods, handlers, commands) { response ->
                    evaluateJavascript("window.onTbBridgeMessage && window.onTbBridgeMessage(${JsonPrimitive(response)})", null)
                }
                addJavascriptInterface(bridge, "TbBridge")
                if (urlPolicy.isAllowedUrl(key.url)) loadUrl(key.url)
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { webView ->
            webView.stopLoading()
            webView.removeJavascriptInterface("TbBridge")
            webView.destroy()
        },
    )
}
