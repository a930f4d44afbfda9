package unnamed

import com.zalriren.lito.LitoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Chooses one startup step by stage; stages outside 0 to 3 all run the config repository work.
 */
class AppStartupInitializer(
    val application: LitoApplication,
    val stage: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (stage) {
            0 -> {
                // Suspends forever while collecting the session events
                SessionModule.events.collect(MultiActionHandler(application, 5))
            }

            1 -> {
                // Report the user state once the auth session is ready
                application.authSessionManager.awaitRestored()
                // Only checks that the crash reporter has been injected
                application.crashlyticsReporter
                // Read only after awaitRestored returns, so the login state and session id reflect
                // the restored session.
                val isLoggedIn = application.authSessionManager.loginStateFlow.value == LoginState.LoggedIn
                val sessionId = application.authSessionManager.getSessionId()
                CoroutineDispatcherHolder.setUserState(isLoggedIn, sessionId)

                // Starts the authenticated SDK background jobs at most once
                val initializer = application.authenticatedSdkInitializer.get()
                // Jobs go on the application scope, not the caller's scope, so they outlive this
                // step.
                val appScope = application.applicationScope
                // The atomic flag lets only the first run launch both tasks; later or concurrent
                // runs skip them.
                if (initializer.started.compareAndSet(false, true)) {
                    appScope.launch(block = AuthenticatedSdkTask(initializer, 0))
                    appScope.launch(block = AuthenticatedSdkTask(initializer, 1))
                }
            }

            2 -> {
                application.trustDeviceClient.get().collectDeviceInfo()

                application.appConfigRepository.get().refreshAll()
            }

            3 -> {
                application.analyticsSdkManager.initializeComponents()
            }

            else -> {
                // Runs the app config repository work off the main thread
                val repository = application.appConfigRepository.get()
                withContext(Dispatchers.IO, ConfigRepositoryTask(repository, 7))
            }
        }
    }
}
