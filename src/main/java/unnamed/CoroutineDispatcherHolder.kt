package unnamed

import com.elvishew.xlog.XLog

/**
 * The crash reports' user state, defined nowhere and written from its callers: AppStartupInitializer
 * stage 1 sets it once the auth session is restored (signed in or not, the session id), right where it
 * checks that the crash reporter was injected; SessionViewModel is given the holder and reads no member.
 * The two key names are chosen here.
 */
object CoroutineDispatcherHolder {
    fun setUserState(isLoggedIn: Boolean, sessionId: Long?) {
        // As LitoApplication's build keys: a failure is only logged at error level, so startup goes on.
        runCatching {
            val keys = CrashlyticsCustomKeys.get()
            keys.setCustomKey("logged_in", isLoggedIn)
            keys.setCustomKey("session_id", sessionId?.toString() ?: "")
        }.onFailure { error ->
            if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                XLog.tag("CrashlyticsReporter").e("Crashlytics user state update failed", error)
            }
        }
    }
}
