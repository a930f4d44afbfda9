/*
 * Wraps the signed-in account's remote calls and keeps the local user cache and registration flags
 * in step with them. Each call goes through launcher.request, which yields a Result. Successful
 * bodies are then written to apiClient's stored user, and registration flags are applied to
 * accountState under a lock on that object. Loaders that read user data first capture the session
 * id and user id. They recheck isSessionActive after each suspension, so data fetched for one
 * login is never stored or returned under another. Reward hints are cached in rewardHints with the
 * user id they belong to, and a sequence counter lets only the latest refresh write them.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

class AccountRepository(
    val launcher: SessionRequestHandler,
    context: Context,
    val sessionStore: CredentialStore,
    val accountState: SessionStateManager,
    val apiClient: ApiClient,
    val preferences: UploadApi,
    val settings: RemoteAppConfigRepository,
) {
    val service = launcher.serviceFactory.create(AccountService::class.java)
    val albumService = launcher.serviceFactory.create(RelationApi::class.java)
    /**
     * Holds the user id the hints were fetched for, paired with the hints grouped by channel. It
     * is null before any load and after the latest refresh fails while the session is unchanged.
     */
    val rewardHints = MutableStateFlow<Pair<Long, Map<ChannelFactory, List<RewardHint>>>?>(null)
    /**
     * Each refreshRewardHints call takes the next number from this counter, and only the call
     * holding the current number may write rewardHints. The same object also serves as the lock
     * for those writes.
     */
    val rewardHintRefreshSequence = AtomicLong()

    // Reward hints of the logged-in user, hidden while the feature is switched off
    val profileRewardHints = combine(
        rewardHints,
        SessionModule.remoteConfig,
        settings.config,
        accountState.userId,
        accountState.loginState,
    ) { hints, remoteConfig, appConfig, currentUserId, loginState ->
        val enabled = remoteConfig?.features?.profileRewardHintsEnabled == true &&
            !appConfig.rewardHintsDisabled
        // Hints are shown only when they belong to the current user. For example, hints stored for
        // user 7 yield an empty map after a switch to user 9, until a refresh for user 9 stores
        // its own.
        if (enabled && loginState == LoginState.LoggedIn && hints != null && hints.first == currentUserId) {
            hints.second
        } else {
            // An empty map is emitted instead of null, so collectors always get a map.
            // distinctUntilChanged drops repeated empties when only config or login values change.
            emptyMap()
        }
    }.distinctUntilChanged()

    suspend fun uploadAvatar(file: File) = withContext(Dispatchers.IO) {
        launcher.request {
            preferences.uploadAvatar(file)
        }
    }

    /**
     * onRequest is handed to launcher.request unchanged; loadCurrentUser calls this with the
     * default no-op.
     */
    suspend fun fetchUser(onRequest: () -> Unit = {}): Result<CurrentUserInfo?> = withContext(Dispatchers.IO) {
        launcher.request(onRequest) {
            service.fetchCurrentUser()
        }
    }

    suspend fun deletePhoto(photoId: String): Result<Unit> {
        // A blank id such as "  " fails at once without any request being made. On success the
        // response body is discarded.
        if (photoId.isBlank()) {
            return Result.failure(IllegalArgumentException("photoId must not be blank"))
        }
        return launcher.request {
            service.deletePhoto(photoId)
        }.map { Unit }
    }

    suspend fun fetchAlbumInfos(): Result<AlbumInfoListData> {
        return launcher.request {
            // mapCatching turns a successful request with a null body into a failure carrying the
            // checkNotNull IllegalStateException.
            service.fetchAlbumInfos()
        }.mapCatching { response ->
            checkNotNull(response) { "getAlbumInfos succeeded without data" }
        }
    }

    /**
     * Each access builds a new flow. While logged out the id maps to null. distinctUntilChanged
     * keeps an unchanged id from restarting the cache flow, and flatMapLatest cancels the previous
     * user's cache flow when the id changes.
     */
    val user: Flow<CurrentUserInfo?>
        get() = combine(
            accountState.loginState,
            accountState.userId
        ) { loginState, currentUserId ->
            if (loginState == LoginState.LoggedIn) {
                currentUserId
            } else {
                null
            }
        }.distinctUntilChanged().flatMapLatest { currentUserId ->
            if (currentUserId == null) {
                flowOf(null)
            } else {
                apiClient.getCachedUser(currentUserId)
            }
        }

    suspend fun loadCurrentUser(): Result<CurrentUserInfo> {
        // A null, zero or negative session id counts as no login. The id and userId are captured
        // here so that every later check compares against this same login.
        val expectedMemberId = accountState.getSessionId()?.takeIf { it > 0L }
            ?: return Result.failure(IllegalStateException("No current login user"))
        val expectedUserId = accountState.userId.value
        if (!isSessionActive(expectedMemberId, expectedUserId)) {
            return Result.failure(IllegalStateException("Login session is no longer active"))
        }
        return try {
            val cachedUser = apiClient.getUserInfo()
            // getUserInfo suspends, so the session is checked again before its result is trusted.
            if (!isSessionActive(expectedMemberId, expectedUserId)) {
                return Result.failure(IllegalStateException("Login session changed while reading user info"))
            }
            // A cached user is used only when its mid matches the captured session id. Otherwise
            // the user is fetched from the network.
            if (cachedUser != null && cachedUser.mid == expectedMemberId) {
                return Result.success(cachedUser)
            }
            // getOrThrow rethrows a request failure, and the catch below turns it into
            // Result.failure. A successful response with no user becomes an IllegalStateException.
            val refreshedUser = checkNotNull(fetchUser().getOrThrow()) {
                "Current user response contained no user info"
            }
            if (isSessionActive(expectedMemberId, expectedUserId) && refreshedUser.mid == expectedMemberId) {
                Result.success(refreshedUser)
            } else {
                Result.failure(IllegalStateException("Login session changed while refreshing user info"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * All four values must agree. A stored member id that is missing or not numeric parses to null
     * and makes the session inactive.
     */
    fun isSessionActive(expectedMemberId: Long, expectedUserId: Long): Boolean {
        return accountState.loginState.value == LoginState.LoggedIn &&
            accountState.getSessionId() == expectedMemberId &&
            accountState.userId.value == expectedUserId &&
            sessionStore.getMemberId()?.toLongOrNull() == expectedMemberId
    }

    fun isSyncAllowed(): Boolean {
        // A null remote config or feature block counts as disabled, and the local
        // rewardHintsDisabled flag can veto an enabled remote flag.
        val rewardHintsEnabled = SessionModule.remoteConfig.value?.features?.profileRewardHintsEnabled
        val allowed = rewardHintsEnabled == true

        if (!allowed) return false
        if (settings.config.value.rewardHintsDisabled) return false
        return true
    }

    suspend fun refreshRelationCounter(): Result<CountingTransformer> {
        val expectedMemberId = accountState.getSessionId()?.takeIf { it > 0L }
            ?: return Result.failure(IllegalStateException("No current login user"))
        val expectedUserId = accountState.userId.value
        if (!isSessionActive(expectedMemberId, expectedUserId)) {
            return Result.failure(IllegalStateException("Login session is no longer active"))
        }
        val result = launcher.request {
            albumService.fetchRelationCounter()
        }.mapCatching { response ->
            val relationCounter = response?.counter
                ?: throw IllegalStateException("Relation counter response contained no data")
            check(isSessionActive(expectedMemberId, expectedUserId)) {
                "Login session changed while refreshing relation counter"
            }
            // The transform rechecks the session inside the update, leaving the stored user
            // unchanged if the login switched mid-update. The check after it then reports that
            // switch as a failure.
            apiClient.updateUserInfo { currentUser ->
                if (isSessionActive(expectedMemberId, expectedUserId)) {
                    currentUser.copy(relationCounter = relationCounter)
                } else {
                    currentUser
                }
            }
            check(isSessionActive(expectedMemberId, expectedUserId)) {
                "Login session changed while refreshing relation counter"
            }
            relationCounter
        }
        result.exceptionOrNull()?.let { e ->
            if (e is CancellationException) throw e
            // The error is logged only when minPriority is not Int.MAX_VALUE and is at most 6. A
            // CancellationException is rethrown before this point and never logged.
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                AppLogger.tag("AccountRepository").e("Failed to refresh relation counter.", e)
            }
        }
        return result
    }

    suspend fun refreshRewardHints(): Result<Unit> {
        // The number is taken before the enabled check, so even a skipped call invalidates older
        // refreshes still in flight. For example, if call A gets 1 and call B gets 2, A finishing
        // later sees 2 and writes nothing.
        val requestOrder = synchronized(rewardHintRefreshSequence) {
            rewardHintRefreshSequence.incrementAndGet()
        }
        // When disabled, this returns success without touching stored hints, because
        // profileRewardHints already hides them.
        if (!isSyncAllowed()) return Result.success(Unit)
        val expectedMemberId = accountState.getSessionId()?.takeIf { it > 0L }
            ?: return Result.failure(IllegalStateException("No current login user"))
        val expectedUserId = accountState.userId.value
        if (!isSessionActive(expectedMemberId, expectedUserId)) {
            return Result.failure(IllegalStateException("Login session is no longer active"))
        }
        val result = launcher.request {
            service.fetchRewardHints()
        }.mapCatching { response ->
            checkNotNull(response) { "Profile reward hints response contained no data" }
            check(isSessionActive(expectedMemberId, expectedUserId)) {
                "Login session changed while refreshing profile reward hints"
            }

            // Items whose type matches no ChannelFactory name are dropped. Repeated types are
            // merged in order, so two items of type X with [a] and [b] give X to [a, b].
            val mappedHints = response.items
                .mapNotNull { configItem ->
                    val hintChannel = ChannelFactory.entries
                        .firstOrNull { it.name == configItem.type }
                        ?: return@mapNotNull null
                    hintChannel to configItem.hints
                }
                .groupBy({ it.first }, { it.second })
                .mapValues { (_, hints) -> hints.flatten() }

            synchronized(rewardHintRefreshSequence) {
                // The write happens only if no newer refresh has started and the feature is still
                // enabled. The pair is tagged with the captured user id, not the current one.
                if (rewardHintRefreshSequence.get() == requestOrder && isSyncAllowed()) {
                    rewardHints.value = expectedUserId to mappedHints
                }
            }
        }
        result.exceptionOrNull()?.let { e ->
            if (e is CancellationException) throw e
            synchronized(rewardHintRefreshSequence) {
                // A failure clears the hints only when this is still the latest refresh and the
                // same session is active. This covers request errors, a null body and a session
                // check that failed in mapCatching.
                if (rewardHintRefreshSequence.get() == requestOrder && isSessionActive(expectedMemberId, expectedUserId)) {
                    rewardHints.value = null
                }
            }
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                AppLogger.tag("AccountRepository").e("Failed to refresh profile reward hints.", e)
            }
        }
        return result
    }

    suspend fun updateAccount(
        onRequest: RequestListener
    ): Result<RegisterProfileData?> {
        return launcher.request(onRequest) {
            service.updateAccount()
        }.also { result ->
            val response = result.getOrNull() ?: return@also
            val registered = response.registered
            val registrationState = response.registrationState
            // Locking accountState serializes this with the other registration-state updates in
            // this class.
            synchronized(accountState) {
                accountState.applyRegistrationState(registered, registrationState)
            }
            // The identity transform means that, without a user in the response, only the
            // registration flags change on the stored user.
            applyUserUpdate(response) { currentUser -> currentUser }
        }
    }

    suspend fun applyAlbumUpdate(
        onRequest: RegisterRequestListener
    ): Result<RegisterStatusData?> {
        return launcher.request(onRequest) {
            service.applyAlbum()
        }.also { result ->
            val response = result.getOrNull() ?: return@also
            val registered = response.registered
            val registrationState = response.registrationState
            synchronized(accountState) {
                accountState.applyRegistrationState(registered, registrationState)
            }
            val currentUser = ContentData.toCurrentUserInfo(response.user)
            // A non-positive mid from the response user falls back to response.memberId. If
            // neither is positive, only the flags are patched onto the stored user, and the
            // response user is not saved.
            val resolvedMemberId = currentUser.mid.takeIf { it > 0L }
                ?: response.memberId
            if (resolvedMemberId > 0L) {
                apiClient.saveUserInfo(
                    currentUser.copy(
                        mid = resolvedMemberId,
                        registered = response.registered,
                        registrationState = response.registrationState
                    )
                )
            } else {
                apiClient.updateUserInfo { storedUser ->
                    storedUser.copy(
                        registered = response.registered,
                        registrationState = response.registrationState
                    )
                }
            }
        }
    }

    suspend fun applyShareUpdate(
        request: SaveInterestsRequest,
        onRequest: RequestListener
    ): Result<SaveInterestsData?> {
        return launcher.request(onRequest) {
            service.applyShare(request)
        }.also { result ->
            val response = result.getOrNull() ?: return@also
            val registered = response.registered
            val registrationState = response.registrationState
            synchronized(accountState) {
                accountState.applyRegistrationState(registered, registrationState)
            }
            // The response user is not read here; only the registration flags are copied onto the
            // stored user.
            apiClient.updateUserInfo { currentUser ->
                currentUser.copy(
                    registered = response.registered,
                    registrationState = response.registrationState
                )
            }
        }
    }

    suspend fun applyTagUpdate(
        request: SaveIntroBody,
        onRequest: RequestListener
    ): Result<RegisterProfileData?> {
        return launcher.request(onRequest) {
            service.applyTag(request)
        }.also { result ->
            val response = result.getOrNull() ?: return@also
            val registered = response.registered
            val registrationState = response.registrationState
            synchronized(accountState) {
                accountState.applyRegistrationState(registered, registrationState)
            }
            apiClient.updateUserInfo { currentUser ->
                currentUser.copy(
                    registered = response.registered,
                    registrationState = response.registrationState
                )
            }
        }
    }

    suspend fun applyFavoriteUpdate(
        request: ProfileBasicRequest,
        onRequest: RequestListener
    ): Result<RegisterProfileData?> {
        return launcher.request(onRequest) {
            service.applyFavorite(request)
        }.also { result ->
            val response = result.getOrNull() ?: return@also
            val registered = response.registered
            val registrationState = response.registrationState
            synchronized(accountState) {
                accountState.applyRegistrationState(registered, registrationState)
            }
            // When the server returns no user, the request's own fields are applied to the cached
            // user through request.applyTo.
            applyUserUpdate(response) { currentUser -> request.applyTo(currentUser) }
        }
    }

    suspend fun applyCommentUpdate(
        request: ProfileDetailRequest,
        onRequest: RequestListener
    ): Result<RegisterProfileData?> {
        return launcher.request(onRequest) {
            service.applyComment(request)
        }.also { result ->
            val response = result.getOrNull() ?: return@also
            val registered = response.registered
            val registrationState = response.registrationState
            synchronized(accountState) {
                accountState.applyRegistrationState(registered, registrationState)
            }
            applyUserUpdate(response) { currentUser -> request.applyTo(currentUser) }
        }
    }

    suspend fun applyUserUpdate(
        response: RegisterProfileData,
        transform: (CurrentUserInfo) -> CurrentUserInfo,
    ) {
        // A user in the response replaces the stored one wholesale. Otherwise the transform edits
        // the cached user. In both cases the response's registration flags override.
        val updatedUser = response.user?.let(ContentData::toCurrentUserInfo)
        if (updatedUser != null) {
            apiClient.saveUserInfo(
                updatedUser.copy(
                    registered = response.registered,
                    registrationState = response.registrationState
                )
            )
        } else {
            apiClient.updateUserInfo { currentUser ->
                transform(currentUser).copy(
                    registered = response.registered,
                    registrationState = response.registrationState
                )
            }
        }
    }

    suspend fun applyStatusUpdate(
        request: UpdateProfileRequest,
        onRequest: () -> Unit,
    ): Result<CurrentUserInfo?> {
        return launcher.request(onRequest) {
            service.applyStatus(request)
        }.map { response -> response?.user?.let(ContentData::toCurrentUserInfo) }
            .also { result ->
                result.getOrNull()?.let { refreshedUser ->
                    apiClient.saveUserInfo(refreshedUser)
                }
            }
    }

    /**
     * Like uploadAvatar, this runs the upload on Dispatchers.IO and returns launcher.request's
     * result as is.
     */
    suspend fun uploadPhoto(file: File) = withContext(Dispatchers.IO) {
        launcher.request {
            preferences.uploadPhoto(file)
        }
    }
}
