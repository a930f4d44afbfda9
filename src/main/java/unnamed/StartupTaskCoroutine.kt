/*
 * Loads the stored session and hands it to the manager under its session lock, while login is
 * still Restoring; a failed load restores null instead.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

internal class StartupTaskCoroutine {
    suspend fun restoreSession(manager: SessionStateManager) {
        manager.sessionScope.withLock {
            // The state is checked inside the lock, so a caller waiting behind an earlier restore
            // finds it changed and returns.
            if (manager.loginState.value != LoginState.Restoring) return
            val snapshot = try {
                manager.getSession().load()
            } catch (e: CancellationException) {
                throw e
            } catch (error: Exception) {
                // 6 is the error priority
                if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                    AppLog.tag("AuthSession").e("Restore local login session failed", error)
                }
                null
            }

            synchronized(manager) {
                manager.restoreCachedSession(snapshot)
            }
        }
    }
}
