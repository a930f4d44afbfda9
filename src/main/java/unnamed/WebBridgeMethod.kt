/*
 * Serves two bridge calls from one class, with the constructor choosing which one. Mode 0 returns
 * the current user's profile as JSON. Mode 1 opens a URL in an external browser or through an
 * injected in-app callback. The untyped owner, action and fallback fields hold each mode's
 * collaborators and are cast back in invoke according to mode, so they only work together with the
 * constructor that set that mode. In mode 0 the session is checked before and after fetching, so
 * an account or session change during the call ends in SessionMismatchException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject

class WebBridgeMethod : BridgeMethod {
    /**
     * 0 is set by the getUserInfo constructor and 1 by the openWebview one; invoke sends every
     * value other than 0 down the openWebview branch.
     */
    private val mode: Int
    private val owner: Any
    private val action: Any
    private val fallback: Any

    constructor(
        state: SessionState2,
        getUserInfo: FormCallbackAdapter,
        getLanguageCode: FlowSource,
    ) : super(
        name = "getUserInfo",
    ) {
        this.mode = 0
        this.owner = state
        this.action = getUserInfo
        this.fallback = getLanguageCode
    }

    constructor(
        context: Context,
        getDefaultUrl: () -> String,
        openWebview: suspend (OpenWebviewCommand) -> JsonObject?,
    ) : super(
        name = "openWebview",

        ) {
        this.mode = 1
        this.owner = context
        this.action = getDefaultUrl
        this.fallback = openWebview
    }

    // WebView 侧只允许拿到当前会话 / 当前用户的数据
    // 代表 WebView 继续执行的条件, 如果条件不符合 直接抛出异常
    private fun verifyUserMatch(
        sessionId: Long?,
        method: WebBridgeMethod, // 执行上下文
        userId: Long
    ) {
        // 校验条件不满足则终止执行
        val valid = when {
            // 1、session 有效性
            sessionId == null || sessionId <= 0 -> false
            (method.owner as SessionState2).let {
                // 2、登录状态有效
                it.loginStateFlow.value == LoginState.LoggedIn
                        // 3、用户匹配
                        && userId == it.userIdFlow.value.toLong()
                        // 4、会话匹配
                        && sessionId == it.getSessionId()
            } -> true

            else -> false
        }

        // Any failed check ends the call with SessionMismatchException instead of a result,
        // including a null or non-positive session ID, a logged-out state, another user ID or
        // another session ID.
        if (!valid) {
            throw SessionMismatchException()
        }
    }

    /**
     * Mode 0 ignores params entirely; mode 1 reads url, outApp and webviewOptions from them.
     */
    override suspend fun invoke(params: JsonObject): JsonObject? {
        return when (this.mode) {
            0 -> {
                // 获取会话状态对象
                val state = this.owner as SessionState2
                // 当前用户 ID
                val userId = state.userIdFlow.value.toLong()
                // 当前会话 ID
                val sessionId = state.getSessionId()
                // 校验执行上下文
                verifyUserMatch(sessionId, this, userId)
                // Both values are assigned only inside the try block, and the catch branches
                // always throw, so both are set once execution gets past the try.
                val userInfo: UserInfo
                val languageCode: String
                try {
                    // 获取用户信息
                    val result = (this.action as FormCallbackAdapter).invoke()
                    // 获取到的用户信息
                    userInfo = result.getOrThrow()
                    // 再次校验执行上下文
                    verifyUserMatch(sessionId, this, userId)
                    // 校验用户信息
                    if (userInfo.mid != userId) {
                        // A profile for a different account than the one the session was checked
                        // against is rejected, for example mid 42 while userIdFlow holds 7.
                        throw CancelledException(
                            /* code = */ "USER_INFO_FAILED",
                            /* message = */ "User info does not match the current account"
                        )
                    }
                    // 收集当前语言设置
                    val deferred = (this.fallback as FlowSource).flow()
                    languageCode = deferred.collectFirst().languageCode
                } catch (e: CancellationException) {
                    // Coroutine cancellation is rethrown unchanged so that the generic catch below
                    // does not turn it into USER_INFO_FAILED.
                    throw e
                } catch (e: Exception) {
                    // 读取失败时同样先校验执行上下文
                    verifyUserMatch(sessionId, this, userId)
                    // Other failures surface as USER_INFO_FAILED, but only after the session
                    // check, so a session change still reports SessionMismatchException.
                    throw CancelledException(
                        /* code = */ "USER_INFO_FAILED",
                        /* message = */ "Failed to read user info"
                    )
                }
                // 再次校验执行上下文
                verifyUserMatch(sessionId, this, userId)
                // 组装用户信息 json 返回
                buildJsonObject {
                    // userId and showId both carry mid as a decimal string.
                    put("userId", JsonPrimitive(userInfo.mid.toString()))
                    put("showId", JsonPrimitive(userInfo.mid.toString()))
                    put("nickname", JsonPrimitive(userInfo.nickname))
                    put("avatar", JsonPrimitive(userInfo.avatar))
                    put("countryCode", JsonPrimitive(userInfo.country))
                    put("languageCode", JsonPrimitive(languageCode))
                }
            }

            else -> {
                // 读取三个核心字段
                // url
                // outApp 是否打开外部浏览器
                // webviewOptions 那些配置可以从外部传递给 WebView
                // url
                val rawUrl = params.optString("url")
                // 传进来的默认 url
                val url = (this.action as () -> String).invoke()
                // The injected default URL is the fallback handed to orDefault for the url
                // parameter.
                val url2 = rawUrl.orDefault(url)
                // 是否直接使用外部浏览器打开
                val outApp = (params["outApp"] as? JsonPrimitive)?.booleanOrNull
                    ?: run {
                        // A missing or non-boolean outApp logs a failure and returns null without
                        // opening anything.
                        Logger2.fail("outApp must be a boolean")
                        return null
                    }
                val webviewOptions = (params["webviewOptions"] as? JsonElement)?.asJsonObject("webviewOptions")

                if (outApp) {
                    // 外部打开
                    if (webviewOptions != null) {
                        // 不允许让 Web 层在 outApp=true 时夹带 WebView 内部参数
                        Logger2.fail("External pages cannot use webview options")
                        null
                    } else {
                        // 0. 解析 URL
                        val parts = WebViewConfigParser.splitQuery(url2)
                        if (parts.isNotEmpty()) {
                            // WebView settings placed in the URL's query are refused as well: if
                            // even one query key is in supportedKeys, the call returns null.
                            for (part in parts) {
                                // 如果是 WebViewConfigParser 支持的参数
                                if (part.first in WebViewConfigParser.supportedKeys) {
                                    Logger2.fail("External pages cannot use webview options")
                                    return null
                                }
                            }
                        }

                        // 外部浏览器只打开网页地址
                        val uri = Uri.parse(url2)
                        // Lowercasing lets HTTPS and https both pass; a URL without a scheme gives
                        // null and is refused.
                        val scheme = uri.scheme?.lowercase()
                        if (scheme != "http" && scheme != "https") {
                            Logger2.fail("External pages must use http or https")
                            return null
                        }

                        try {
                            // 打开的当前页面
                            val context = this.owner as Context
                            // NEW_TASK lets startActivity launch from a non-Activity context, and
                            // BROWSABLE restricts the targets to apps that accept links from a
                            // browser.
                            context.startActivity(
                                Intent(
                                    /* action = */ Intent.ACTION_VIEW,
                                    /* uri = */ uri,
                                )
                                    .addCategory(Intent.CATEGORY_BROWSABLE)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        } catch (e: Exception) {
                            // 打开失败
                            throw CancelledException(
                                /* code = */ "OPEN_FAILED",
                                /* message = */ "Failed to open external browser"
                            )
                        }
                        // A successful external open answers with {"opened": true}.
                        val map = LinkedHashMap<String, JsonElement>()
                        map["opened"] = JsonPrimitive(true)
                        JsonObject(map)
                    }
                } else {
                    // 应用内打开
                    // 直接解析 WebView Options
                    WebViewConfigParser.parseWebViewConfig(webviewOptions, url2)
                    (this.fallback as suspend (OpenWebviewCommand) -> JsonObject?).invoke(
                        OpenWebviewCommand(
                            url = url2,
                            optionsJson = webviewOptions?.toString()
                        )
                    )
                }
            }
        }
    }
}
