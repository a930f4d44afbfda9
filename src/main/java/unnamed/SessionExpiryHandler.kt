package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** What a login the server reports as expired ends in: that user's session is closed. */
class SessionExpiryHandler(private val session: SessionStateManager) {
    suspend fun onLoginExpired(userId: Long) {
        if (session.getUserIdIfLoggedIn() == userId) session.logout()
    }

    companion object {
        /** Handlers run here, apart from the request that found the expiry. */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
