/*
 * One class implements three bridge methods, and the constructor that is called selects which one:
 * device info, the user token, or the share sheet. Each constructor registers a method name with
 * the superclass, sets kind and stores two collaborators as Any. invoke casts these back according
 * to kind. Each branch either returns a JsonObject reply or throws.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class JsBridgeFunction : BridgeMethod {
    /**
     * 0 selects device info and 1 selects the token. Any other value falls through to the share
     * branch.
     */
    val kind: Int
    val target: Any
    val dependency: Any

    /**
     * 获取设备信息
     */
    constructor(context: Context, localeRepository: AppLocaleRepository) : super("getDeviceInfo") {
        kind = 0
        target = context
        dependency = localeRepository
    }

    /**
     * 获取用户令牌（需登录）
     */
    constructor(sessionManager: SessionStateManager, credentialStore: CredentialStore) : super("getUserToken") {
        kind = 1
        target = sessionManager
        dependency = credentialStore
    }

    /**
     * 打开系统分享面板
     */
    constructor(context: Context, baseUrlProvider: BaseUrlProvider) : super("openShare") {
        kind = 2
        target = context
        dependency = baseUrlProvider
    }

    override suspend fun invoke(params: JsonObject): JsonObject {
        when (kind) {
            0 -> {
                val context = target as Context
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // Suspends until localeFlow emits its first value.
                val appLocale = (dependency as AppLocaleRepository).localeFlow().first().tag
                return buildJsonObject {
                    put("osType", "android")
                    put("osVersion", Build.VERSION.RELEASE ?: "")
                    put("appVersion", packageInfo.versionName ?: "")
                    put(
                        "buildNumber",
                        (if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode
                        else packageInfo.versionCode.toLong()).toString()
                    )
                    put("appLocale", appLocale)
                    put("systemLocale", Locale.getDefault().toLanguageTag())
                    put("deviceId", Combine.deviceId())
                }
            }
            1 -> {
                val sessionManager = target as SessionStateManager
                val credentialStore = dependency as CredentialStore
                // User id, session id and login state are captured before the IO read so they can
                // be compared afterwards.
                val capturedUid = sessionManager.userIdFlow.value
                val capturedSid = sessionManager.getSessionId()
                val loginSnapshot = sessionManager.loginStateFlow.value
                // If the user is not logged in, this throws before any token read.
                if (loginSnapshot != LoginState.LoggedIn) throw SessionExpiredException()
                // The credential store is read on the IO dispatcher.
                val token: String? = withContext(Dispatchers.IO) {
                    credentialStore.readToken()
                }
                // 读取期间登录状态、用户或会话发生变化时视为失效
                if (token.isNullOrBlank() || sessionManager.loginStateFlow.value != LoginState.LoggedIn
                    || capturedUid != sessionManager.userIdFlow.value || capturedSid != sessionManager.getSessionId()) {
                    throw SessionExpiredException()
                }
                return buildJsonObject { put("token", token) }
            }
            else -> {
                val context = target as Context
                // url is required and is resolved against the base URL from the provider, which is
                // cast to String.
                val url = params.requireString("url").resolveAgainst((dependency as BaseUrlProvider).invoke() as String)
                val title = params.optString("title")
                // listOfNotNull drops any missing optional field. With only url and description
                // present, the text is "url\ndescription".
                val text = listOfNotNull(
                    url,
                    title,
                    params.optString("description"),
                    params.optString("imageUrl")
                ).joinToString("\n")
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                // EXTRA_SUBJECT is set only when a title was given.
                if (title != null) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, title)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                    // non-Activity context, so the chooser intent gets the flag too.
                    context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: Exception) {
                    // Any failure to start the chooser is reported to the caller with the code
                    // SHARE_UNAVAILABLE.
                    throw BridgeException("SHARE_UNAVAILABLE", "Failed to open share sheet")
                }
                // The status is "unknown" because nothing here learns whether the user actually
                // shared.
                return buildJsonObject { put("status", "unknown") }
            }
        }
    }
}
