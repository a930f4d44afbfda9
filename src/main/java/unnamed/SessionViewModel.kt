/*
 * Logs the current user into the IM SDK using a stored UserSigInfo: it initializes the SDK, then
 * tries to log in up to three times, waiting longer after each failure. loginWhenReady,
 * retryOnRecovery, recoverLogin and logout all take one mutex, so these flows never interleave.
 * shouldLogin is checked again after each suspending step, so a logout or a user switch ends the
 * flow early. A failure that may pass later leaves a UserSigRecovery in userSigState.
 * retryOnRecovery uses it to log in again, or to fetch a new UserSig first.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

class SessionViewModel(
    internal val session: SessionStateManager,
    private val userSigStore: CredentialStore,
    private val requestRunner: AuthRepository,
    private val imSdkGateway: AppRepository,
    private val dispatcher: CoroutineDispatcherHolder,
    internal val appState: ImSdkManager,
) {
    internal val initialized = AtomicBoolean(false)
    private val mutex = MutexFactory.create()
    /**
     * shouldLogin refuses any loginKey equal to this flow's value.
     */
    private val lastLoginKey = session.invalidationStateFlow
    /**
     * Holds the pending recovery. Null means there is nothing to retry.
     */
    private val userSigState = StateFlowFactory.create<UserSigRecovery?>(null)
    init {
        val persistedLogin = session.userIdFlow.value
        // If the block flag can't be read, the user is treated as blocked (true). Both values are
        // then passed to SessionStateTask under the session lock, the same lock used when code
        // 6208 arrives.
        val persistedBlocked = runCatching {
            (userSigStore.readBlocking(
                ReadStringTask(userSigStore, userSigStore.imAutoLoginBlocked, true, null),
            ) as String?)?.toBoolean() ?: false
        }.onFailure {
            // Logging runs only when minLevel isn't Int.MAX_VALUE and the message level (6 here)
            // is at or above it. The same check is used before every log call below.
            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                Logging.logger("AuthenticatedSdkInitializer")
                    .error("Read IM automatic login block failed", it)
            }
        }.getOrDefault(true)
        synchronized(session) {
            SessionStateTask(session, persistedLogin, persistedBlocked, 0)()
        }
    }

    /**
     * Returns without taking the lock when no user id is set. Inside the lock, shouldLogin is
     * checked again, because an earlier holder may have changed the state.
     */
    suspend fun loginWhenReady() {
        val loginKey = session.userIdFlow.value ?: return
        mutex.withLock {
            if (shouldLogin(loginKey)) {
                loginWithStoredUserSig(loginKey)
            }
        }
    }

    /**
     * All four must hold. For example, with loginKey 42, LoggedIn and userId 42, an invalidation
     * value of 42 still gives false.
     */
    private fun shouldLogin(loginKey: Long): Boolean {
        return session.loginStateFlow.value == LoginState.LoggedIn &&
                session.userIdFlow.value == loginKey &&
                lastLoginKey.value != loginKey &&
                appState.imStateFlow.value.kickedOfflineSessionVersion != VersionedStateStore.version
    }

    private suspend fun loginWithStoredUserSig(loginKey: Long) {
        // A failed read or decode gives null through runCatching and skips the login.
        val userSigInfo = runCatching {
            JsonProvider.json.decodeFromString(
                UserSigInfo.serializer(),
                CredentialStore.readString(
                    userSigStore,
                    userSigStore.tencentUserSigInfo,
                ).orEmpty(),
            )
        }.getOrNull()
        if (userSigInfo == null) {
            if (LogConfig.minLevel != Int.MAX_VALUE && 5 >= LogConfig.minLevel) {
                Logging.logger("AuthenticatedSdkInitializer")
                    .warn("Tencent IM SDK login skipped because userSigInfo is missing")
            }
            return
        }
        // canRefreshUserSig is true here, so one expired-UserSig failure can lead to a refresh.
        initAndLogin(userSigInfo, canRefreshUserSig = true, loginKey = loginKey)
    }

    suspend fun initAndLogin(info: UserSigInfo, canRefreshUserSig: Boolean, loginKey: Long) {
        if (!shouldLogin(loginKey)) return
        // Zero or negative ids count as missing.
        val sdkAppId = info.sdkAppId.takeIf { it > 0L }
        if (sdkAppId == null) {
            if (LogConfig.minLevel != Int.MAX_VALUE && 5 >= LogConfig.minLevel) {
                Logging.logger("AuthenticatedSdkInitializer")
                    .warn("Tencent IM SDK initialization skipped because sdkAppId is missing")
            }
            return
        }
        // A userIdString that isn't a positive number, such as "abc" or "0", falls back to the
        // stored member id. That fallback isn't checked for being positive.
        val userId = info.userIdString.toLongOrNull()?.takeIf { it > 0L }
            ?: userSigStore.getMemberId()?.toLongOrNull()
        if (userId == null) {
            if (LogConfig.minLevel != Int.MAX_VALUE && 5 >= LogConfig.minLevel) {
                Logging.logger("AuthenticatedSdkInitializer")
                    .warn("Tencent IM SDK login skipped because userId is missing")
            }
            return
        }
        val userSig = info.userSig.takeUnless { it.isBlank() }
        if (userSig == null) {
            if (LogConfig.minLevel != Int.MAX_VALUE && 5 >= LogConfig.minLevel) {
                Logging.logger("AuthenticatedSdkInitializer")
                    .warn("Tencent IM SDK login skipped because userSig is missing")
            }
            return
        }

        // CancellationException is rethrown so coroutine cancellation still propagates. Any other
        // init failure is logged and ends the flow.
        runCatching { imSdkGateway.initImSdk(sdkAppId) }
            .onFailure {
                if (it is CancellationException) throw it
                if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                    Logging.logger("AuthenticatedSdkInitializer")
                        .error("Tencent IM SDK initialization failed", it)
                }
                return
            }
        // initImSdk may suspend, so the session may have changed in the meantime.
        if (!shouldLogin(loginKey)) return

        // There are at most three attempts. The wait is 1000 ms after the first and 2000 ms after
        // the second. After the third, a recovery is stored instead of waiting.
        repeat(3) { index ->
            if (!shouldLogin(loginKey)) return
            if (LogConfig.minLevel != Int.MAX_VALUE && 4 >= LogConfig.minLevel) {
                Logging.logger("AuthenticatedSdkInitializer")
                    .info("Tencent IM SDK login attempt ${index + 1}/3")
            }
            val result = imSdkGateway.fetchConversation(userId, userSig)
            // A cancelled fetch is rethrown, not counted as a failed attempt.
            if (result.exceptionOrNull() is CancellationException) {
                throw result.exceptionOrNull() ?: CancellationException()
            }
            if (!shouldLogin(loginKey)) return
            val throwable = result.exceptionOrNull()
            if (throwable == null) {
                userSigState.value = null
                if (LogConfig.minLevel != Int.MAX_VALUE && 4 >= LogConfig.minLevel) {
                    Logging.logger("AuthenticatedSdkInitializer").info("Tencent IM SDK login success")
                }
                return
            }

            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                Logging.logger("AuthenticatedSdkInitializer")
                    .error("Tencent IM SDK login failed", throwable)
            }
            val imException = throwable as? ImException
            // Code 6208 passes true to SessionStateTask for this user and drops any pending
            // recovery, with no retry.
            if (imException?.code == 6208) {
                synchronized(session) { SessionStateTask(session, loginKey, true, 0)() }
                userSigState.value = null
                return
            }
            val retryable = imException != null &&
                    imException.code in retryableErrorCodes
            // An expired-UserSig code ends this loop and refreshes. The refresh calls back here
            // with canRefreshUserSig false, so at most one refresh happens per chain.
            if (canRefreshUserSig && imException != null && imException.code in expiredUserSigErrorCodes) {
                refreshUserSig(loginKey, "login failed with expired UserSig")
                return
            }
            // Failures outside retryableErrorCodes, including those that aren't ImException, clear
            // the recovery and stop.
            if (!retryable) {
                userSigState.value = null
                return
            }
            // The last attempt records the server time of the failure, so a later recovery signal
            // must be newer.
            if (index == 2) {
                userSigState.value = UserSigRecovery(
                    loginKey = loginKey,
                    failedAtUnixSeconds = appState.serverTimeFlow.value.serverTime,
                )
                return
            }
            delayCoroutine(1000L * (index + 1))
        }
    }

    /**
     * Returns true only if, after the retry, a recovery for the same user is still pending and
     * login still applies. This tells the caller the problem remains.
     */
    suspend fun retryOnRecovery(recoveredAtUnixSeconds: Long?): Boolean {
        val loginKey = session.getUserIdIfLoggedIn()
            ?: return false
        return mutex.withLock {
            val pending = userSigState.value ?: return@withLock false
            if (!shouldLogin(loginKey) || pending.loginKey != loginKey) return@withLock false
            // A recovery time must be strictly later than the failure. For example, failed at 100
            // and recovered at 100 is ignored. A null time means background recovery and skips
            // this check.
            if (recoveredAtUnixSeconds != null && recoveredAtUnixSeconds <= pending.failedAtUnixSeconds) {
                return@withLock false
            }
            // When appState already reports a login, only a pending refresh is still carried out.
            if (appState.isLoggedIn() && !pending.recoverByRefreshing) return@withLock false

            if (LogConfig.minLevel != Int.MAX_VALUE && 4 >= LogConfig.minLevel) {
                Logging.logger("AuthenticatedSdkInitializer").info(
                    when {
                        recoveredAtUnixSeconds == null -> "Tencent IM SDK background recovery, retry login"
                        else -> "Tencent IM SDK connection recovered, retry login"
                    },
                )
            }
            // A recovery set by a failed refresh refreshes again. Otherwise it logs in again with
            // the stored UserSig.
            if (pending.recoverByRefreshing) {
                refreshUserSig(
                    loginKey,
                    if (recoveredAtUnixSeconds == null) "background recovery" else "connection recovered",
                )
            } else {
                loginWithStoredUserSig(loginKey)
            }
            userSigState.value?.loginKey == loginKey && shouldLogin(loginKey)
        }
    }


    /**
     * Refreshes without needing a pending recovery, but still under the mutex.
     */
    suspend fun recoverLogin(reason: String) {
        val loginKey = session.userIdFlow.value ?: return
        mutex.withLock {
            refreshUserSig(loginKey, reason)
        }
    }

    private suspend fun refreshUserSig(loginKey: Long, reason: String) {
        if (!shouldLogin(loginKey)) return
        if (LogConfig.minLevel != Int.MAX_VALUE && 4 >= LogConfig.minLevel) {
            Logging.logger("AuthenticatedSdkInitializer").info("Tencent IM UserSig refresh start: $reason")
        }
        // On failure with login still applicable, a recovery is stored only for retryable errors.
        // Otherwise the pending value is cleared.
        val result = requestRunner.refreshUserSig(RefreshRequest(15))
        result.exceptionOrNull()?.let { throwable ->
            if (throwable is CancellationException) throw throwable
            if (shouldLogin(loginKey)) {
                if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                    Logging.logger("AuthenticatedSdkInitializer")
                        .error("Tencent IM UserSig refresh failed", throwable)
                }
                userSigState.value = throwable.takeIf { it.isRetryable() }?.let {
                    UserSigRecovery(
                        loginKey = loginKey,
                        failedAtUnixSeconds = appState.serverTimeFlow.value.serverTime,
                        recoverByRefreshing = true,
                    )
                }
            }
        }
        // A successful refresh logs in with the new info and canRefreshUserSig false, which
        // prevents another refresh from this chain.
        if (result.isSuccess && shouldLogin(loginKey)) {
            if (LogConfig.minLevel != Int.MAX_VALUE && 4 >= LogConfig.minLevel) {
                Logging.logger("AuthenticatedSdkInitializer")
                    .info("Tencent IM UserSig refresh success, retry login")
            }
            initAndLogin(result.getOrThrow(), canRefreshUserSig = false, loginKey = loginKey)
        }
    }

    /**
     * Holding the mutex makes logout wait for any running login or refresh before it clears the
     * recovery.
     */
    suspend fun logout() {
        mutex.withLock {
            userSigState.value = null
            imSdkGateway.initialSync()
        }
    }

    companion object {
        /**
         * ImException codes that allow another login attempt after a delay.
         */
        private val retryableErrorCodes = setOf(
            6200,
            6201,
            9510,
            9519,
            9520,
            9521,
            9523,
            9524,
            9525,
        )
        /**
         * ImException codes that lead to a UserSig refresh instead of a retry.
         */
        private val expiredUserSigErrorCodes = setOf(
            6206,
            70001,
        )

        /**
         * ProtocolException is checked first, so its cause decides. HTTP 408, 429 and 500–599 are
         * retryable: 503 gives true, 404 gives false.
         */
        private fun Throwable.isRetryable(): Boolean =
            when (this) {
                is ProtocolException -> cause?.isRetryable() == true
                is IOException -> true
                is HttpException -> statusCode == 408 ||
                        statusCode == 429 ||
                        statusCode in 500..599
                else -> false
            }
    }
}
