/*
 * Routes one bridge command to its handler and returns the JSON reply, or throws when the command
 * is refused. Requests run on the main dispatcher. An invoke result marked cancelled aborts
 * pending work in the caller's coroutine context and sets doomedTab. Webview and native-page
 * openings are not run here; each is staged as a lambda in the session's single pendingNavigation
 * slot. Overrides are merged and height-checked, then stored, and the reply waits until the next
 * frame has been drawn.
 */
package unnamed

import android.view.Choreographer
import android.view.View
import androidx.compose.runtime.MutableState
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

suspend fun dispatchCommand(
    action: BridgeCommand,
    abortController: MediaUploadViewModel,
    reportCancelledAction: suspend (String) -> JsonElement?,
    uploadEngine: GiftPreviewViewModel,
    browserSession: ConditionChecker,
    initialWebViewConfig: WebViewConfig,
    handleClose: ActionCallback,
    navigateToNativePage: (MediaKind, AnalyticsPageEntry?) -> Unit,
    errorHandler: ApiUrlResolver,
    showToast: EventHandler?,
    doomedTab: MutableState<Boolean>
): JsonElement? = when (action) {
        is RequestCommand -> withContext(Dispatchers.Main.immediate) {
            abortController.uploadMedia(action.request)
        }
        is InvokeCommand -> {
            val cmd = reportCancelledAction(action.action)
            // Only a JSON object whose status is the string "cancelled" matches; a null result, a
            // non-object or any other status is passed back unchanged.
            if ((cmd as? JsonObject)?.get("status") == JsonPrimitive("cancelled")) {
                ContextUtils.abortPending(coroutineContext)
                doomedTab.value = true
            }
            cmd
        }
        is NavigateCommand -> {
            navigateToNativePage(action.destination, action.entry)
            JsonNull
        }
        is OpenWebviewCommand -> {
            val payload = action.payload
            val url = action.url
            if (errorHandler.isAllowedUrl(url)) {
                // A payload that is not valid JSON or not an object throws here, before anything
                // is registered or staged.
                registerWebviewPayload(payload?.let { Json.parseToJsonElement(it).jsonObject }, url)
                val destination = WebViewPage(url, payload)
                val openWebview = { handleClose.navigate(destination) }
                // Only one navigation may wait for the host at a time.
                if (browserSession.pendingNavigation == null) {
                    // The lambda is stored, not invoked; the reply "opened" means the navigation
                    // was staged, and a second one is refused until the slot is cleared.
                    browserSession.pendingNavigation = "openWebview" to openWebview
                    buildJsonObject { put("opened", true) }
                } else {
                    error("A navigation is already pending")
                }
            } else {
                throw IllegalArgumentException("Only HTTPS URLs are allowed")
            }
        }
        is OpenNativePageCommand -> {
            val params = action.params
            // A null destination means this page and params give no native page, and the command
            // fails without touching pendingNavigation.
            val destination: MediaKind? = nativePageDestination(action.page, params)
            if (destination != null) {
                val openNativePage = { handleClose.navigate(destination) }
                if (browserSession.pendingNavigation == null) {
                    browserSession.pendingNavigation = "openNativePage" to openNativePage
                    buildJsonObject { put("opened", true) }
                } else {
                    error("A navigation is already pending")
                }
            } else {
                error("Native page is unavailable")
            }
        }
        is ShowToast4 -> {
            showToast?.notify(action.message)
            buildJsonObject { put("shown", true) }
        }
        is PreviewGiftEffect -> uploadEngine.previewGift(action)
        // Uses the stored config when present, otherwise the initial one, the same fallback as the
        // override branch.
        ApplyCommand -> applyConfig(browserSession.webViewConfig.value ?: initialWebViewConfig, browserSession)
        is OverrideCommand -> {
            val config = mergeConfig(browserSession.webViewConfig.value ?: initialWebViewConfig, action.overrides)
            // Only a fixed-mode height is checked; e.g. if the root view converts to 600 dp, a
            // fixed height of 700 fails require with IllegalArgumentException and the config is
            // not stored.
            val height = config.layout.height?.takeIf { it.mode == "fixed" }
            if (height != null) {
                val webView: View = browserSession.webView ?: error("WebView is not ready")
                require(height.value <= browserSession.pxToDp(webView.rootView.height)) { "Height exceeds the container" }
            }
            // Stored only after the height check, so a rejected override leaves the previous
            // config in place.
            browserSession.webViewConfig.value = config
            // Wait for the next frame so the new config has been laid out.
            suspendCancellableCoroutine<Unit> { continuation ->
                val choreographer = Choreographer.getInstance()
                val frameCallback = Choreographer.FrameCallback { continuation.resume(Unit) }
                choreographer.postFrameCallback(frameCallback)
                // Removing the callback on cancellation keeps the frame from resuming a
                // continuation that was already cancelled.
                continuation.invokeOnCancellation { choreographer.removeFrameCallback(frameCallback) }
            }
            buildJsonObject { put("applied", true) }
        }
        CloseCommand -> {
            handleClose.close()
            buildJsonObject { put("closed", true) }
        }
    }
