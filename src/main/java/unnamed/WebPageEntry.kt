package unnamed

import android.annotation.SuppressLint
import android.content.MutableContextWrapper
import android.webkit.WebView
import androidx.activity.compose.BackHandler as SystemBackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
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
 * "TbBridge", loading the key's URL only when ApiUrlResolver allows it (the H5 host); the page's own navigation is
 * checked by the first commit's LitoWebViewClient (only the H5 host loads, and each load starts the bridge's dispatch
 * anew). The bridge's methods are the first commit's, built from the graph as ChatRuntime builds them: getUserToken,
 * getUserInfo, getDeviceInfo, openShare, openWebview (an allowed page opens as another web key, any other is refused,
 * as dispatchCommand's openWebview does), openNativePage (a Navigate on [controller], as a link's), sendRequest, and
 * uploadFile/uploadFiles (UploadManager with the activity's picker; its progress goes to the page as
 * fileUploadProgress/filesUploadProgress events, as ChatRuntime's RuntimeCallback hands them on). The back key goes
 * to a page that subscribed to nativeBack (BackHandler kind 0); else the page goes back, or the screen closes.
 * Written here from ChatRuntime, WebViewStateHolder and dispatchCommand, since ChatRuntime and WebViewSetup wait on
 * classes whose bodies survive nowhere.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
internal fun WebPageEntry(key: CommandEvent, controller: NavigationController) {
    val context = LocalContext.current
    val graph = (context.applicationContext as ComponentOwner).component() as AppComponent
    val scope = rememberCoroutineScope()
    val urlPolicy = remember { ApiUrlResolver() }
    val picker = remember { FilePickerController().apply { keyPrefix = ""; attachToContext(MutableContextWrapper(context)) } }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val bridge = remember {
        lateinit var bridge: WebPageBridge
        val uploads = UploadManager(scope, picker, FileStorage(context.applicationContext), graph.uploadApiProvider.get(),
            { event, data -> bridge.dispatch(data, event) }, { }, { bridge.started })
        val sessionStateManager = graph.sessionStateManagerProvider.get()
        val locale = DeviceLocaleRepository(context.applicationContext)
        val currentUrl = { key.url }
        val methods = listOf<BridgeMethod>(
            JsBridgeFunction(sessionStateManager, graph.credentialStoreProvider.get()),
            WebBridgeMethod(sessionStateManager, graph.accountRepositoryProvider.get()::getLoginUserInfo, locale),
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
        bridge = WebPageBridge(scope, uploads, methods, handlers, commands) { message ->
            webView.value?.evaluateJavascript("window.onTbBridgeMessage && window.onTbBridgeMessage(${JsonPrimitive(message)})", null)
        }
        bridge
    }
    // As WebViewStateHolder clears the page: the uploads and a waiting pick end (the WebView itself on release).
    DisposableEffect(bridge) {
        onDispose {
            bridge.uploadCoordinator.clearAll()
            picker.cancelPending()
        }
    }
    val nativeBack = remember(bridge) { BackHandler(bridge, 0) }
    SystemBackHandler {
        val view = webView.value
        if (nativeBack() != true) if (view != null && view.canGoBack()) view.goBack() else controller.closeTop()
    }
    AndroidView(
        factory = { viewContext ->
            WebView(viewContext).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = LitoWebViewClient(urlPolicy, WebPageState(), bridge)
                addJavascriptInterface(bridge, "TbBridge")
                webView.value = this
                if (urlPolicy.isAllowedUrl(key.url)) loadUrl(key.url)
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { view ->
            webView.value = null
            view.stopLoading()
            view.removeJavascriptInterface("TbBridge")
            view.destroy()
        },
    )
}
