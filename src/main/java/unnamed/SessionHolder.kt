/*
 * Callers of withSession queue on the mutex. getCurrentSession reads the published ItemKey, which
 * pairs the session with the continuation whose resumed value withSession returns. The finally
 * clears it on resume or on cancellation.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SessionHolder {
    private val mutex = Mutex()
    private val sessionState = mutableStateOf<ItemKey?>(null)

    fun getCurrentSession() = sessionState.value

    // Publishes the session until its continuation is resumed, one session at a time
    suspend fun withSession(
        session: IndefiniteText,
    ): Any? =
        mutex.withLock {
            try {
                suspendCancellableCoroutine<Any?> { continuation ->
                    sessionState.value = ItemKey(session, continuation)
                }
            } finally {
                sessionState.value = null
            }
        }

}
