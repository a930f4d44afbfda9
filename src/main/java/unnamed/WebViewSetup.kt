/*
 * Holds two function objects for a WebView screen. ErrorDismissHandler clears the pending value,
 * dismisses both panels, hides loading and then forwards the exception. WebViewSetup runs as an
 * effect with setup steps in a fixed order. It points the context wrapper at the context, attaches
 * the upload picker and hands the controller its callbacks. It then marks the controller active,
 * resumes the WebView and installs navigation hooks. Finally it registers an observer on the
 * process lifecycle and returns a DisposeAction that holds the registry, the observer and the
 * controller.
 */
package unnamed

import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView

/** Handles a failure: clears the pending value, resets the panels and loading state, then forwards the exception. */
class ErrorDismissHandler(
    private val scope: UiScope,
    private val loadingIndicator: LoadingIndicator,
    private val pendingValue: MutableValue<Any?>,
    private val onErrorState: MutableValue<(Exception) -> Unit>,
    private val inputController: InputController,
    private val firstPanel: PanelState,
    private val secondPanel: PanelState,
) :
    (Exception) -> Unit {

    override fun invoke(error: Exception) {
        // The pending value is cleared before the error callback runs, so that callback sees null.
        pendingValue.value = null
        PanelActions.dismissPanels(firstPanel, secondPanel, scope, inputController)
        loadingIndicator.hide()
        // The callback is read from onErrorState at call time, so the latest one stored is the one
        // invoked.
        onErrorState.value.invoke(error)
    }
}

/** Attaches the WebView to its context and controller, and observes the process lifecycle until disposed. */
class WebViewSetup(
    private val contextWrapper: MutableContextWrapper,
    private val context: Context,
    private val runtime: ChatRuntime,
    private val controller: ConditionChecker,
    private val uploadFileChooser: (ValueCallback<Uri>?, String?) -> Unit,
    private val locationPermissionRequester: (Array<out String>) -> Unit,
    private val webView: WebView,
) :
    (EffectScope) -> DisposeAction {

    override fun invoke(scope: EffectScope): DisposeAction {
        contextWrapper.baseContext = context
        runtime.uploadPicker.attach(context)
        controller.uploadFileChooser = uploadFileChooser
        controller.locationPermissionRequester = locationPermissionRequester
        controller.isActive = true
        webView.onResume()
        // The navigation hooks are bound references to this webView instance.
        controller.webController = LitoWebViewController(
            back = webView::canGoBack,
            goBack = webView::goBack,
            reload = webView::reload,
        )
        controller.runtimeCallback = RuntimeCallback(runtime, 0)

        val lifecycle = ProcessLifecycle.instance.registry
        val observer = RuntimeLifecycleObserver(runtime, 0)
        lifecycle.addObserver(observer)
        // The DisposeAction gets the same registry and observer that were just registered.
        return DisposeAction(lifecycle, observer, controller, 5)
    }
}
