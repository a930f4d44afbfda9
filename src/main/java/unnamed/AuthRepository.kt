/*
 * Runs sign-in, account recovery, account cancellation, logout and user-signature refresh against
 * backend services, and keeps the local session state in step with the results. Both login entry
 * points reach requestLogin, then completeLogin. completeLogin screens account-state codes, checks
 * the token and user data, saves the user and applies the response to userStore under a lock. A
 * failed provider sign-in is logged through a coroutine launched on the injected scope and also
 * sent as an analytics event. CancellationException is rethrown on every login and logout path
 * rather than being returned inside a Result.
 */
package unnamed

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class AuthRepository(
    providers: Set<@JvmSuppressWildcards LoginProvider>,
    internal val requestExecutor: SessionRequestHandler,
    internal val sessionStore: CredentialStore,
    internal val userStore: SessionStateManager,
    internal val apiClient: ApiClient,
    private val preferences: TokenRefresher,
    private val analytics: MapHandler,
    private val appConfig: RemoteAppConfigRepository,
    private val appInfo: DeviceInfoCollector2,
    private val loginApi: TrustDeviceClient,
    private val eventBus: EventBus,
    private val scope: CoroutineScope,
    internal val userExpireStore: SyncScheduler,
) {
    /**
     * These service instances are created once, at construction, from the transport of
     * requestExecutor.
     */
    private val accountApi = requestExecutor.transport.get(AccountService::class.java)
    private val userInfoApi = requestExecutor.transport.get(UserInfoApi::class.java)
    private val deviceApi = requestExecutor.transport.get(DeviceApi::class.java)
    /**
     * associateBy keeps the last provider for each method value, so a later provider replaces an
     * earlier one that has the same method.
     */
    private val providers: Map<LoginMethod, LoginProvider> = providers.associateBy { it.method() }

    /**
     * 解析登录结果中的状态，过滤取消和处理中的账户错误
     */
    private suspend fun completeLogin(result: Result<LoginResponse>, isSuccess: Boolean): Result<LoginResponse> {
        // Stops here if the caller was cancelled, so a cancelled login never saves or applies
        // anything.
        coroutineContext.ensureActive()
        val failure = result.exceptionOrNull()
        if (failure != null) {
            // runCatching also catches cancellation, so it is rethrown here instead of being
            // returned as an ordinary failure.
            if (failure is CancellationException) throw failure
            return result
        }
        val response = result.getOrNull() ?: return result
        return when (response.safeData()?.errorType) {
            // A fresh login (isSuccess false, from requestLogin) fails on this code. The recovery
            // path passes true and gets the response back unchanged, without the token checks and
            // without saving anything.
            LoginCode.OPERATION_ALREADY ->
                if (!isSuccess) {
                    Result.failure(ApiException("Account cancellation is still processing", null))
                } else {
                    result
                }

            // This code fails whatever isSuccess is.
            LoginCode.LOCAL_CLIENT_CANCEL ->
                Result.failure(ApiException("Account has been canceled", null))

            else -> try {
                val tokenInfo = response.tokenInfo
                val userDto = response.userInfo
                // A null or empty access token or session secret, or missing user info, fails the
                // login before anything is stored.
                if (tokenInfo == null ||
                    tokenInfo.accessToken.orEmpty().isEmpty() ||
                    tokenInfo.sessionSecret.orEmpty().isEmpty() ||
                    userDto == null
                ) {
                    return Result.failure(
                        ApiException("Login response did not contain access token, SessionSecret or user info", null)
                    )
                }
                val userInfo = userDto.toUserInfo()
                // The user is saved with isNewUser and loginType copied from the response. After
                // that, the session state is applied.
                apiClient.saveUser(userInfo.copy(isNewUser = response.isNewUser, loginType = response.loginType))
                // Checks again for cancellation before the shared session state is changed.
                coroutineContext.ensureActive()
                synchronized(userStore) {
                    userStore.applyLogin(response, tokenInfo, userDto)
                }
                val message = "User login successful: showId=${userDto.showId}"
                // Logging is skipped when minLevel is Int.MAX_VALUE. Otherwise it happens only if
                // INFO is at or above minLevel: with minLevel set to Log.WARN, INFO (4) >= WARN
                // (5) is false, so nothing is logged.
                if (LogConfig.minLevel != Int.MAX_VALUE && Log.INFO >= LogConfig.minLevel) {
                    logger("AuthRepository").info(message)
                }
                result
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Result.failure(error)
            }
        }
    }

    /**
     * Refreshes the business credentials.
     */
    suspend fun refreshCredentials(): Result<Unit> = withContext(Dispatchers.IO) {
        // The value from the refresh is discarded. The function returns success unless the call
        // throws, and a throw propagates unwrapped.
        requestExecutor.getValidTokenAfterRefresh()
        Result.success(Unit)
    }

    suspend fun cancelAccount(
        request: CancelAccountRequest,
        tokenHeaderAppId: String,
        idempotencyKey: String
    ): Result<Unit> {
        // The stored refresh token is what gets sent. A missing or blank one fails before any
        // request is made.
        val accessToken = sessionStore.readString(sessionStore.refreshToken)?.takeUnless { it.isBlank() }
            ?: return Result.failure(IllegalStateException("Refresh token is missing"))
        // A blank idempotency key is rejected before the network call.
        if (idempotencyKey.isBlank()) return Result.failure(IllegalArgumentException("Idempotency key is missing"))
        val forbiddenResult = requestExecutor.executeForbiddenAwareRequest {
            accountApi.cancelAccount(accessToken, request, tokenHeaderAppId, idempotencyKey)
        }
        // A transport-level failure is returned unchanged.
        val forbiddenPayload = forbiddenResult.getOrElse { error -> return Result.failure(error) }
        if (forbiddenPayload.code == 403001) {
            // Seconds outside this range are dropped so that the conversion to milliseconds cannot overflow
            val reapplyAllowedAtMilliseconds = forbiddenPayload.data?.reapplyAllowedAt
                ?.takeIf { it in 1L until 9_223_372_036_854_776L }
                ?.let { it * 1000L }
            // A reapplyAllowedAt of 1_700_000_000 becomes 1_700_000_000_000. A value of zero, a
            // negative value or a missing value becomes null.
            return Result.failure(
                AccountForeverDisabledError(
                    reapplyAllowedAtMilliseconds = reapplyAllowedAtMilliseconds,
                    backendMessage = forbiddenPayload.msg.orEmpty()
                )
            )
        }
        // Any other non-success payload returns the validator's error.
        ResponseValidator.requireSuccess(forbiddenPayload).exceptionOrNull()?.let { error ->
            return Result.failure(error)
        }

        // Once the server has accepted the cancellation, the token is cleared even if the caller
        // is cancelled meanwhile.
        return withContext(NonCancellable) {
            preferences.clearToken()
            Result.success(Unit)
        }
    }

    /**
     * Takes back an account whose deletion is pending (the login screen's recover button,
     * AccountRecoveryCoroutine): the server's answer is a login answer, applied as one that was
     * already accepted.
     */
    suspend fun recoverAccount(recoveryTicket: String): Result<LoginResponse> = withContext(Dispatchers.IO) {
        // A null payload becomes an ApiException. Passing true lets the OPERATION_ALREADY code
        // through as an accepted login.
        completeLogin(runCatching {
            accountApi.recoverAccount(mapOf("recovery_ticket" to recoveryTicket)).handle().getOrThrow()
                ?: throw ApiException("Recovery response did not contain data", null)
        }, true)
    }

    /**
     * 统一走 Provider 登录。
     */
    suspend fun loginWithProvider(
        method: LoginMethod,
        context: Context,
        host: LoginHost,
        errorMessage: String
    ): LoginResult<LoginResponse?> {
        return try {
            // Device login skips the provider lookup and sends a null credential.
            if (method == LoginMethod.DeviceLogin) {
                return performLogin(method, null)
            }
            // A method with no registered provider is treated as a provider failure with
            // UnsupportedCredential, so it is tracked and reported the same way.
            val providerResult = providers[method]?.login(context, host)
                ?: LoginResult.Failure(UnsupportedCredential)
            when (providerResult) {
                is LoginResult.Success -> performLogin(method, providerResult.credential)
                is LoginResult.Failure -> {
                    // Tracking runs before reporting. If the failure's cause is a cancellation,
                    // tracking rethrows it and the analytics report is skipped.
                    trackLoginFailure(method, providerResult.error)
                    reportLoginResult(method, providerResult.error, errorMessage)
                    providerResult
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Unexpected exceptions are logged as a failed login event and then rethrown to the
            // caller.
            val description = describeError(error)
            logLoginEvent(
                method = method,
                status = "failed",
                reason = description,
                errorMessage = description
            )
            throw error
        }
    }

    suspend fun performLogin(method: LoginMethod, credential: LoginCredential?): LoginResult<LoginResponse?> {
        // The trust-device client is prepared before every login request, including device login.
        loginApi.prepare()
        val result = requestLogin(method, credential)
        if (result.isSuccess) {
            // Success can carry a null response.
            return LoginResult.Success(result.getOrNull())
        }
        val error = result.exceptionOrNull()
        val description = error?.let(::describeError)
        val message = "Login failed. " + description.orEmpty()
        if (LogConfig.minLevel != Int.MAX_VALUE && Log.ERROR >= LogConfig.minLevel) {
            logger("AuthRepository").error(message)
        }
        // The failure wraps the original exception together with its message.
        return LoginResult.Failure(BusinessError(error?.message, error))
    }

    suspend fun logout(onFinish: () -> Unit): Result<Unit> {
        // The mid is read before the session is cleared, so the showId lookup uses the signed-in
        // user.
        val mid = userStore.currentMid()
        var showId = "unknown"
        return try {
            try {
            try {
                try {
                    // If the showId lookup fails, only a warning is written. Logout goes on, and
                    // the log line shows "unknown".
                    showId = withContext(Dispatchers.IO) { userInfoApi.fetchShowId(mid) }
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    val message = "Logout showId unavailable: mid=$mid, reason=${error.message}"
                    if (LogConfig.minLevel != Int.MAX_VALUE && Log.WARN >= LogConfig.minLevel) {
                        logger("AuthRepository").warn(message)
                    }
                }
                // The value of this call becomes the result of logout. If it throws, the exception
                // turns into a failure only after the cleanup has run.
                requestExecutor.call { accountApi.logout() }
            } finally {
                // Runs even if the logout request throws or is cancelled, so the local session is
                // always cleared: the stored credentials first, as LoginExpiredAction does.
                userStore.getSession().clear()
                userStore.clearSession()
                val message = "User logged out: showId=$showId"
                if (LogConfig.minLevel != Int.MAX_VALUE && Log.INFO >= LogConfig.minLevel) {
                    logger("AuthRepository").info(message)
                }
            }
        } finally {
            // onFinish runs after the local session has been cleared, even on failure or
            // cancellation.
            onFinish()
        }
        } catch (error: CancellationException) {
            // Cancellation is rethrown only after both finally blocks have run.
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        }
    }

    /**
     * Any throwable from the API call is returned as a failure. The call runs on the IO
     * dispatcher.
     */
    suspend fun fetchUserSig(showId: String): Result<UserSigInfo> =
        withContext(Dispatchers.IO) { runCatching { userInfoApi.fetchUserSig(showId) } }

    suspend fun fetchAccountInfo() =
        withContext(Dispatchers.IO) { runCatching { accountApi.fetchAccountInfo() } }

    suspend fun refreshUserSig(request: RefreshUserSigRequest): Result<UserSigInfo> {
        // A missing userSigInfo, a blank userSig or an sdkAppId of zero or less fails the result
        // and stores nothing. Otherwise the info is stored as JSON before it is returned.
        return requestExecutor.callWithBody(request, null, true) { userInfoApi.refreshUserSig(it) }
            .mapCatching { response ->
                val userSigInfo = response?.userSigInfo
                    ?: throw ApiException("Refresh UserSig response did not contain userSigInfo", null)
                if (userSigInfo.userSig.isBlank() || userSigInfo.sdkAppId <= 0L) {
                    throw ApiException("Refresh UserSig response contained invalid userSigInfo", null)
                }
                sessionStore.writeString(sessionStore.tencentUserSigInfo, JsonProvider.json.encodeToString(UserSigInfo.serializer(), userSigInfo))
                userSigInfo
            }
    }

    suspend fun withCleanup(block: () -> Unit): Result<Unit> =
        try {
            // The unregister result is returned, and block runs whether that call succeeds, fails
            // or is cancelled.
            withContext(Dispatchers.IO) { runCatching { deviceApi.unregister() } }
        } finally {
            block.invoke()
        }

    private suspend fun trackLoginFailure(method: LoginMethod, error: AppError) {
        // Maps each kind of error to a fixed reason. That reason is used only when the error has
        // no cause.
        val reason = when (error) {
            AuthorizationCanceled -> "Authorization canceled by user"
            NoCredentialAvailable -> "No sign-in credential available"
            UnsupportedCredential -> "Unsupported sign-in credential"
            InvalidCredential -> "Invalid sign-in credential"
            is ProviderError -> "Authorization failed"
            is BusinessError -> "Login failed"
        }
        val cause = when (error) {
            is ProviderError -> error.cause
            is BusinessError -> error.cause
            else -> null
        }
        // A cancellation cause is rethrown, so a cancelled coroutine writes no failure log.
        if (cause is CancellationException) throw cause
        val description = if (cause != null) describeError(cause) else reason
        logLoginEvent(
            method = method,
            status = if (error == AuthorizationCanceled) "cancle" else "failed",
            reason = description,
            errorMessage = description
        )
    }

    private suspend fun logLoginEvent(method: LoginMethod, status: String, reason: String, errorMessage: String) {
        // If the caller is already cancelled, this throws and no event is launched.
        coroutineContext.ensureActive()
        val userId = userStore.currentUserId()
        val level = if (status == "failed") LogLevel.LOG_LEVEL_ERROR else LogLevel.LOG_LEVEL_INFO
        val message = "${method.label} login $status ---> $reason"
        val event = LogReportRequest(errorMessage, level, message, "Android-Login")
        // The report runs on the injected scope, so the caller does not wait for it and does not
        // cancel it.
        scope.launch(Dispatchers.IO) {
            eventBus.reportLog(userId, event)
        }
    }

    private fun reportLoginResult(method: LoginMethod, error: AppError, errorMessage: String) {
        // A provider error is rebuilt from the class chain of its cause, or from a fixed message
        // if it has no cause.
        val reportError = if (error is ProviderError) {
            val cause = error.cause
            ProviderError.fromMessage(if (cause != null) describeError(cause) else "Authorization failed")
        } else {
            error
        }
        // A failing or blank showId lookup is reported as "unknown".
        val identifier = runCatching { UserSession.showId() }.getOrNull().orEmpty()
        // When create returns null, no analytics event is sent.
        LoginFailureEvent.create(
            method = method,
            error = reportError,
            showId = if (identifier.isBlank()) "unknown" else identifier,
            deviceId = appInfo.collectDeviceInfo().mid,
            errorMessage = errorMessage,
            time = System.currentTimeMillis().toString(),
        )?.let { payload ->
            analytics.onEvent("third_party_login_fail", payload)
        }
    }

    /**
     * 根据登录方式分发请求
     */
    private suspend fun requestLogin(method: LoginMethod, credential: LoginCredential?): Result<LoginResponse> {
        return withContext(Dispatchers.IO) {
            // Passing false makes the OPERATION_ALREADY code fail a normal login.
            completeLogin(runCatching { apiClient.login(method, credential) }, false)
        }
    }

    /**
     * Lists the distinct class names of the error and up to seven of its causes.
     */
    private fun describeError(error: Throwable): String {
        // An IOException caused by a SocketTimeoutException gives "errorType=IOException
        // causeType=SocketTimeoutException". take(8) bounds the walk even if the cause chain loops
        // back on itself.
        return "errorType=" + generateSequence(error) { it.cause }
            .take(8)
            .map { it.javaClass.simpleName }
            .distinct()
            .joinToString(" causeType=")
    }

}
