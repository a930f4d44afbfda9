/*
 * View model whose onCleared tears down the shared page state in a set order. It marks the state
 * inactive, closes the upload dispatcher and releases the upload binding, runs the detach callback
 * and cancels the scope. It then detaches and destroys the WebView and resets the loading, title,
 * error, progress and initial request fields.
 */
package unnamed

import android.view.ViewGroup
import java.util.LinkedHashSet

internal class WebViewStateHolder : BaseViewModel() {
    val state = ConditionChecker()

    override fun onCleared() {
        val s = state
        s.active = false
        s.pendingRequest = null

        val bound = s.uploadBinding
        if (bound != null) {
            // Диспетчер закрывается один раз: очередь очищается, её задача отменяется.
            val dispatcher = bound.dispatcher
            // Checking and setting the flag under the lock means a second close sees closed and
            // gets null; the job is cancelled only after the lock is released.
            val queue = synchronized(dispatcher.lock) {
                if (dispatcher.closed) {
                    null
                } else {
                    dispatcher.closed = true
                    (dispatcher.queue.pending as LinkedHashSet<*>).clear()
                    dispatcher.queue
                }
            }
            if (queue != null) {
                (queue.job as CancellableJob).cancel(null)
            }
            bound.store.invoke()
            bound.uploadCoordinator.clearAll()
            bound.uploadPicker.cancelPending()
        }
        s.uploadBinding = null

        val c = s.detachCallback
        if (c != null) {
            c.invoke()
        }

        cancelScope(s.scope, null)

        val wv = s.webView
        if (wv != null) {
            val parent = wv.parent
            (parent as? ViewGroup)?.removeView(wv)
            wv.stopLoading()
            wv.removeJavascriptInterface("TbBridge")
            wv.destroy()
        }
        s.webView = null
        s.pageOwner = null
        s.pageListener = null
        s.detachCallback = null
        s.loaded = false

        s.setLoading(false)

        s.pageTitle.setValue(null)
        s.pageError.setValue(null)
        s.pageProgress.setValue(null)
        s.initialUrl = null
        s.initialHeaders = null
    }
}
