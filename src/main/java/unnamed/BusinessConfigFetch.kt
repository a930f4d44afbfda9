/*
 * Loads a page of the home feed into the owner's matches state, and fetches a business config with
 * a bounded number of retries before publishing it to SessionModule. Both paths check for a stale
 * session. The feed fetch compares the captured session id, config id and login source through
 * owner.isSameSession before it changes state. The config fetch snapshots sessionVersion and the
 * session config, and stops retrying or refuses to publish when either changes. Cancellation is
 * rethrown rather than turned into an error.
 */
package unnamed

import com.zalriren.lito.R
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class BusinessConfigFetch(
    private val owner: HomeViewModel,
    private val step: Int,
    private val sessionId: Long,
    private val configId: Long,
    private val source: LoginState,
) {
    suspend fun fetchForHome() {
        try {
            val feed = owner.api.loadHomeFeed(step).getOrThrow()
            ensureActive(coroutineContext)
            if (!owner.isSameSession(sessionId, configId, source)) return
            // The page counter advances only after a successful load in the same session, so a
            // failed or stale load leaves it unchanged.
            owner.page++
            owner.matchesState.update {
                it.copy(
                    items = it.items + feed.items,
                    loading = false, hasMore =
                        feed.hasMore
                )
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            ensureActive(coroutineContext)
            if (!owner.isSameSession(sessionId, configId, source)) return
            // When the error has no message, a string resource supplies the text.
            owner.matchesState.update {
                it.copy(
                    loading = false,
                    error = error.message
                        ?: getString(R.string.home_main_toast5, null)
                )
            }
        } finally {
            // The finally block also runs on cancellation and early returns, but it clears loading
            // only while the session still matches.
            if (owner.isSameSession(sessionId, configId, source)) {
                owner.matchesState.update { it.copy(loading = false) }
            }
        }
    }

    suspend fun fetchRepositoryConfig(repository: MomentRepository):
            Result<BusinessConfig> {
        // Failures are checked against 3 before the increment, so at most four requests are made:
        // the first attempt plus three retries.
        var failures = 0
        val sessionSnapshot = synchronized(SessionModule) { SessionModule.sessionVersion }
        val configSnapshot = repository.session.config.state.value
        if (repository.session.configState.state.value != LoginState.LoggedIn) {
            return Result.failure(IllegalStateException("Business config requires a login session"))
        }
        var result: Result<BusinessConfig> = Result.failure(IllegalStateException())
        while (true) {
            result =
                repository.requests.registerRequest(block = BusinessConfigBlock(repository,
                    null, 1))
            val value = result.getOrNull()
            // A successful response with no data is turned into a failure, so it is retried like
            // any other error.
            if (result.isSuccess && value == null) {
                result =
                    Result.failure(IllegalArgumentException("Missing business config response data"))
            }
            // Cancellation is rethrown instead of being kept as a failed result
            val failure = result.exceptionOrNull()
            if (failure is CancellationException) throw failure
            if (result.isSuccess || failures >= 3) break
            // Stop retrying once the login or the session has changed
            if (repository.session.configState.state.value != LoginState.LoggedIn ||
                repository.session.config.state.value != configSnapshot) break
            if (synchronized(SessionModule) { SessionModule.sessionVersion } != sessionSnapshot) break
            // The session checks are repeated after this 500 ms wait because the session can
            // change while the coroutine is suspended.
            ChatUtils.delayCoroutine(500L)
            failures++
            if (repository.session.configState.state.value != LoginState.LoggedIn ||
                repository.session.config.state.value != configSnapshot) break
            if (synchronized(SessionModule) { SessionModule.sessionVersion } != sessionSnapshot) break
        }
        val business = result.getOrNull()
        if (business != null) {
            ensureActive(coroutineContext)
            // Only publish the config if it still belongs to the current session
            val stored = repository.session.configState.state.value == LoginState.LoggedIn &&
                repository.session.config.state.value == configSnapshot &&
                synchronized(SessionModule) {
                    // The version comparison and the write happen inside the same lock.
                    if (sessionSnapshot == SessionModule.sessionVersion) {
                        SessionModule.businessConfig.value = business
                        true
                    } else {
                        false
                    }
                }
            // A config fetched for a session that has since changed is reported as cancellation
            // instead of being returned.
            if (!stored) throw CancellationException("Business config session changed")
        }
        return result
    }
}
