/*
 * Provides a user repository that sends profile, relation, block and status requests through a
 * shared request handler and returns each outcome as a Result. Most methods check the id or page
 * first, run the call through scope.execute, and map the response into a page, profile or Unit.
 * Several paths rethrow a CancellationException found in the failure instead of returning it.
 * Block, unblock and status refresh read the session id before the request and raise an event on
 * CacheKeyStore.refreshState only if that id is unchanged afterwards.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class UserRepositoryImpl(
    private val scope: SessionRequestHandler,
    private val session: CredentialStore,
    mockRepository: UserInfoSource,
    profileSource: ProfileSource,
    private val localCache: SessionStateManager,
) : UserInfoSource {
    /**
     * Built once from CacheKeyStore.events and this repository, and returned as the same instance
     * by getStateFlow.
     */
    private val refreshStatusStore = MappedFlow(CacheKeyStore.events, this, 3)
    /**
     * Both API proxies are created once, at construction, from the handler's transport.
     */
    val userApi = scope.transport.create(MidApi::class.java)
    val accountService = scope.transport.create(RelationApi::class.java)

    override suspend fun unblockUser(userId: Long): Result<Unit> =
        setUserBlocked(userId, blocked = false)

    override suspend fun isCurrentUser(userId: Long): Boolean {
        // With no member id the left side is null, so without a session this is false for every
        // userId.
        return getCurrentUserId().getOrNull() == userId
    }

    override suspend fun getUserProfile(userId: Long): Result<Unit> {
        // The profile response is discarded; callers learn only whether the request succeeded.
        return runUserAction(userId) { userApi.getUserProfile(userId) }
    }

    override suspend fun getUserProfileOrDefault(userId: Long, fallback: () -> Unit): Result<UserInfo> {
        if (userId <= 0L) return Result.failure(IllegalArgumentException("userId must be positive"))
        return scope.execute(fallback) { userApi.getUserProfile(userId) }.mapCatching { response ->
            checkNotNull(response) { "User profile is empty" }
            // A canceled account may lack userInfo. It then gets a minimal UserInfo holding the
            // requested id, while any other account without userInfo fails.
            val mockAccount = response.accountStatus == AccountStatus.USER_ACCOUNT_STATUS_CANCELED
            val baseProfile = response.userInfo ?: run {
                if (mockAccount) UserInfo(mid = userId) else error("User profile is empty")
            }
            // The mid is replaced only for a canceled account whose mid is 0. For example,
            // canceled, mid 0, userId 42 gives 42. A non-canceled account keeps its own mid.
            baseProfile.copy(
                mid = baseProfile.mid.takeIf { !mockAccount || it != 0L } ?: userId,
                isBlocking = response.isBlocking,
                areaRegion = response.areaRegion,
                accountStatus = response.accountStatus,
                isBlockedBy = response.isBlockedBy,
                followingNum = response.followingCount,
                followersNum = response.followerCount,
                isFollowing = response.isFollowing,
            )
        }
    }

    override suspend fun getUsersByIds(ids: List<Long>): Result<UserCardsData> {
        // Keeps first-seen order. For example, [5, 0, 5, -1, 7] becomes ["5", "7"].
        val uniqueIds = ids.asSequence().filter { it > 0L }.distinct().map { it.toString() }.toList()
        // Sends no request when no valid id remains.
        if (uniqueIds.isEmpty()) return Result.success(UserCardsData())
        return scope.execute { userApi.queryUsers(uniqueIds) }
            .mapCatching { data -> data ?: UserCardsData() }
    }

    override suspend fun getFollowers(page: Int): Result<RelationUsersPage> {
        return fetchRelationUsers(page) { accountService.getFollowers(it) }
    }

    override suspend fun refreshUserStatus(userId: Long): Result<Unit> {
        // Captured before the request so a session change during the call can be detected.
        val sessionVersion = localCache.getSessionId()
        val result = runUserAction(userId) {
            userApi.getUserStatusByMid(mapOf("targetMid" to userId.toString()))
        }
        if (result.isSuccess) {
            // Throws if the coroutine was cancelled, so no event follows a cancelled call.
            coroutineContext.ensureActive()
            // A null session id, or one that changed during the request, suppresses the event.
            if (sessionVersion != null && sessionVersion == localCache.getSessionId()) {
                CacheKeyStore.refreshState.collect(UserStatusRefreshedEvent(userId, sessionVersion))
            }
        }
        return result
    }

    override suspend fun getBlockedUsers(cursor: BlockedUsersCursor, pageSize: Int): Result<BlockedUsersPage> {
        // Bounds are inclusive, so 0 and 100 pass and 101 fails without a request.
        if (pageSize !in 0..100) return Result.failure(IllegalArgumentException("pageSize must be between 0 and 100"))
        val result = scope.execute { userApi.getBlockedUsers(cursor, pageSize) }
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        return result.mapCatching { response ->
            requireNotNull(response) { "Blocked users response is empty" }
            // A page that reports more results must carry a next position, while a last page may
            // leave it null.
            require(!response.hasMore || response.next != null) { "Blocked users next position is missing" }
            // Each targetMid must parse to a positive Long, or the whole page fails. For example,
            // "0" or "abc" gives a failure.
            BlockedUsersPage(
                users = response.users.map { user ->
                    val targetMid = user.targetMid.toLongOrNull()?.takeIf { it > 0L }
                        ?: throw IllegalArgumentException("Blocked user target MID is invalid")
                    // The nickname falls back to the raw targetMid text when the user info or its
                    // nickname is missing or blank.
                    BlockedUser(
                        userId = targetMid,
                        nickname = user.userInfo?.nickname?.takeIf { it.isNotBlank() } ?: user.targetMid,
                        avatarUrl = user.userInfo?.avatar,
                        accountStatus = user.userInfo?.accountStatus,
                    )
                },
                hasMore = response.hasMore,
                next = response.next,
            )
        }
    }

    override suspend fun blockUser(userId: Long): Result<Unit> {
        return setUserBlocked(userId, blocked = true)
    }

    override fun getStateFlow(): FlowWrapper = refreshStatusStore

    /** Follow and unfollow as the relation list calls them (SaveProfileAction): MidRequestContinuation's variants 0 and 2. */
    @Suppress("UNCHECKED_CAST")
    suspend fun follow(userId: Long) = scope.execute { MidRequestContinuation(0, this, userId).invoke() as ApiResponse<FollowResult> }

    /** The home say-hi request for one user (UserInfoViewModel's greeting). */
    suspend fun sayHi(userId: Long) = scope.execute { scope.transport.create(Settings::class.java).submitUserIdRequest(userId) }

    @Suppress("UNCHECKED_CAST")
    suspend fun unfollow(userId: Long) = scope.execute { MidRequestContinuation(2, this, userId).invoke() as ApiResponse<FollowResult> }

    override suspend fun getRelationPage(page: Int): Result<RelationUsersPage> {
        // Unlike fetchRelationUsers, a non-positive page here is an error rather than an empty
        // page.
        if (page <= 0) return Result.failure(IllegalArgumentException("page must be positive"))
        // The same options feed the request and the page size used for the hasMore fallback below.
        val options = PagingOptions()
        val result = scope.execute { accountService.getRelationUsers(options, page) }
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        return result.mapCatching { response ->
            checkNotNull(response) { "Relation users response is empty" }
            // When pagination.hasMore is null, a full page (size at least options.pageSize) is
            // taken to mean more pages exist.
            RelationUsersPage(
                users = response.users,
                hasMore = response.pagination.hasMore ?: (response.users.size >= options.pageSize),
            )
        }
    }

    override suspend fun getFollowing(page: Int): Result<RelationUsersPage> {
        return fetchRelationUsers(page) { accountService.getFollowing(it) }
    }

    private fun getCurrentUserId(): Result<Long> {
        // A missing member id becomes a failure so callers can return it directly.
        return session.getMemberId()?.toLong()?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("Current user id is unavailable"))
    }

    private suspend fun fetchRelationUsers(
        page: Int,
        requestProvider: suspend (Map<String, String>) -> RelationUsersResponse,
    ): Result<RelationUsersPage> {
        // A non-positive page returns an empty success without any request.
        if (page <= 0) return Result.success(RelationUsersPage())
        // Returns the session failure from fetchRelationUsers itself.
        val currentUserId = getCurrentUserId().getOrElse { return Result.failure(it) }
        val result = scope.execute {
            // targetMid is always the signed-in user, so followers and following lists are that
            // user's own.
            requestProvider(mapOf("targetMid" to currentUserId.toString(), "page" to page.toString()))
        }
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            if (error is CancellationException) throw error
            return Result.failure(error ?: Exception("get relation users fail"))
        }
        val response = result.getOrNull()
            ?: return Result.failure(IllegalStateException("Relation users response is empty"))
        // When hasMore is null, 20 users are treated as a full page. So 20 gives true and 19 gives
        // false.
        return Result.success(
            RelationUsersPage(
                users = response.users,
                hasMore = response.pagination.hasMore ?: (response.users.size >= 20),
            ),
        )
    }

    private suspend fun setUserBlocked(userId: Long, blocked: Boolean): Result<Unit> {
        if (userId <= 0L) return Result.failure(IllegalArgumentException("userId must be positive"))
        // Read before the request so the event can be dropped if the session changes mid-call.
        val sessionVersion = localCache.getSessionId()
        val request = mapOf("targetMid" to userId.toString())
        val result = scope.execute {
            // One request map serves both endpoints; only the call differs with the blocked flag.
            if (blocked) userApi.blockUser(request) else userApi.unblockUser(request)
        }
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        // Only a non-null response is required; its contents are ignored.
        val outcome = result.mapCatching { response ->
            requireNotNull(response) { "Block response is empty" }
            Unit
        }
        // A failed request returns before any block or unblock event is raised.
        if (outcome.isFailure) return outcome
        coroutineContext.ensureActive()
        // The event carries the session id taken before the request, which is confirmed equal to
        // the current one.
        if (sessionVersion != null && sessionVersion == localCache.getSessionId()) {
            CacheKeyStore.refreshState.collect(
                if (blocked) BlockUserEvent(userId, sessionVersion)
                else UnblockUserEvent(userId, sessionVersion),
            )
        }
        return outcome
    }

    private suspend fun runUserAction(
        userId: Long,
        block: suspend () -> UserActionResponse,
    ): Result<Unit> {
        // This check is shared by getUserProfile and refreshUserStatus.
        if (userId <= 0L) {
            return Result.failure(IllegalArgumentException("userId must be positive"))
        }

        val result = scope.execute { block() }
        // Cancellation is rethrown rather than reported as a failed result.
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        // Any non-cancellation failure passes through unchanged, and success is reduced to Unit.
        return result.map { Unit }
    }
}
