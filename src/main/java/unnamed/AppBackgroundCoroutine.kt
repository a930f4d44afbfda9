package unnamed

import com.zalriren.lito.LitoApplication
import kotlinx.coroutines.coroutineScope

/**
 * One background init stage of the application (LitoApplication runs each on IO): 0 restores the
 * saved login session, 1 uploads the install event once, 2 preloads the remote config, 3 keeps
 * the chat session in step with the login state.
 */
class AppBackgroundCoroutine(
    private val application: LitoApplication,
    private val stage: Int,
) {
    suspend fun execute() = coroutineScope {
        val tasks = StartupTaskCoroutine()
        when (stage) {
            0 -> tasks.restoreSession(application.authSessionManager)
            1 -> uploadInstallEvent(application.installEventReporter.get())
            2 -> preloadRepository(application.appConfigRepository.get())
            else -> {
                val watcher = application.sessionWatcher.get()
                watchSession(watcher, this, watcher.sessionHandler)
            }
        }
    }
}
