/*
 * Re-syncs the remote config when the login state pair reports LoggedIn and returns at once for
 * any other state. Cancellation is rethrown, while any other failure is only logged.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

internal suspend fun AppStateStore.refreshAppConfigAfterLogin(loginState: Pair<LoginState, *>) {
    if (loginState.first != LoginState.LoggedIn) {
        return
    }
    try {
        configRepository.syncRemoteConfig()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Throwable) {
        // Logs only when the error priority is enabled.
        if (AppLog.minPriority != Int.MAX_VALUE && 6 >= AppLog.minPriority) {
            logger("LitoAppViewModel").e("Failed to refresh app config after login.", error)
        }
    }
}
