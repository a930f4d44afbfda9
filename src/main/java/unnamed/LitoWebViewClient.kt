/*
 * Ties a WebView's page lifecycle to a URL policy, a shared page state and a script bridge. Each
 * page start moves the bridge dispatcher to a new generation, cancels the old job and resets
 * bridge state. It then stops a rejected URL, or starts timing and sets loading. Later callbacks
 * log durations, clear loading and query the page's window width. Rejected main-frame URLs are
 * also blocked as requests and as navigations.
 */
package unnamed

import android.graphics.Bitmap
import android.os.SystemClock
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class LitoWebViewClient(
    val urlPolicy: ApiUrlResolver,
    val state: WebPageState,
    val jsBridge: ChatRuntime,
) : WebViewClient() {

    /**
     * Start of the current load in elapsed-realtime ms; null means no load is being timed, so
     * callbacks skip duration logs.
     */
    var pageStartTimeMs: Long? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        state.pendingState = null
        // 开始新的分发代次，并取消上一代次的任务
        val dispatcher = jsBridge.dispatcher
        // The swap runs under the dispatcher lock, and a closed dispatcher gets no new generation.
        // Example: id 3 becomes id 4 with a new child of the scope's job, which may be null.
        val previous = synchronized(dispatcher.lock) {
            if (dispatcher.closed) {
                null
            } else {
                val current = dispatcher.generation
                val nextId = current.id + 1L
                val parentJob = dispatcher.scope.coroutineContext.get(JobKeys.job) as TaskJob?
                dispatcher.generation = Generation(nextId, ChildJob(parentJob))
                current
            }
        }
        if (previous != null) {
            (previous.job as ChildJob).cancel(null)
        }
        jsBridge.onPageReset()
        jsBridge.uploadCoordinator.reset()
        state.pageError.value = null

        // A rejected URL stops the load and clears the timer, so a finish callback that follows
        // logs no duration.
        if (!urlPolicy.isValidUri(url)) {
            view?.stopLoading()
            pageStartTimeMs = null
            state.setLoading(false)
            return
        }

        pageStartTimeMs = SystemClock.elapsedRealtime()
        val message = "WebView load started: url=$url"
        // Logs only when a minimum level is set (not Int.MAX_VALUE) and 4 is at or above it.
        if (LogConfig.minLevel != Int.MAX_VALUE && 4 >= LogConfig.minLevel) {
            loggerFor("LitoWebView").info(message)
        }
        state.titleListener?.invoke("")
        state.setLoading(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        val startTime = pageStartTimeMs
        if (startTime != null) {
            val durationMs = SystemClock.elapsedRealtime() - startTime
            val message = "WebView load finished: durationMs=$durationMs, url=$url"
            if (LogConfig.minLevel != Int.MAX_VALUE && 4 >= LogConfig.minLevel) {
                loggerFor("LitoWebView").info(message)
            }
        }
        pageStartTimeMs = null
        state.setLoading(false)

        // 读取 JS 端的真实窗口宽度
        view?.let {
            // Each query takes a fresh callback id; WidthCallback receives the result together
            // with the page state.
            val callbackId = jsBridge.nextCallbackId()
            it.evaluateJavascript("String(window.innerWidth)", WidthCallback(jsBridge, callbackId, state))
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        // 页面开始在 WebView 中可见渲染
        val startTime = pageStartTimeMs
        if (startTime != null) {
            val durationMs = SystemClock.elapsedRealtime() - startTime
            val message = "WebView page visible: durationMs=$durationMs, url=$url"
            if (LogConfig.minLevel != Int.MAX_VALUE && 4 >= LogConfig.minLevel) {
                loggerFor("LitoWebView").info(message)
            }
        }

        // Loading ends at first visible render, but the start time is kept so onPageFinished can
        // still log the full duration.
        state.setLoading(false)

        // 读取 JS 端的真实窗口宽度
        view?.let {
            val callbackId = jsBridge.nextCallbackId()
            // A load that reaches both this callback and onPageFinished runs the width query
            // twice.
            it.evaluateJavascript("String(window.innerWidth)", WidthCallback(jsBridge, callbackId, state))
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?,
    ) {
        // 仅处理主文档的加载错误
        if (request != null && request.isForMainFrame) {
            val startTime = pageStartTimeMs
            if (startTime != null) {
                val durationMs = SystemClock.elapsedRealtime() - startTime
                val message =
                    "WebView load failed: durationMs=$durationMs, url=${request.url}, errorCode=${e?.errorCode}, description=${e?.description}"
                // Main-frame failures log at warn when 5 passes the same level check; code and
                // description are null if no error object was given.
                if (LogConfig.minLevel != Int.MAX_VALUE && 5 >= LogConfig.minLevel) {
                    loggerFor("LitoWebView").warn(message)
                }
            }
            pageStartTimeMs = null
            state.setLoading(false)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        // Only main-frame requests are checked; returning null lets the WebView load the request
        // itself.
        if (request.isForMainFrame) {
            val url = request.url.toString()
            // 当 URL 未通过校验时，阻断主文档请求，避免加载不安全内容
            if (!urlPolicy.isValidUri(url)) {
                return WebResourceResponse(
                    // mimeType（资源的数据类型）
                    "text/plain",
                    // encoding（字符集）
                    "UTF-8",
                    // data（响应内容，为空）
                    null
                )
            }
        }
        return null
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.isForMainFrame) {
            val url = request.url.toString()
            // Returning true keeps the WebView from loading the URL, so the timer and loading flag
            // are reset here.
            if (!urlPolicy.isValidUri(url)) {
                pageStartTimeMs = null
                state.setLoading(false)
                return true
            }
        }
        return false
    }
}
