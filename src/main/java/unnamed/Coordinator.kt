/*
 * Sends remote requests through the Settings service by way of coroutineScope.execute, which
 * returns a Result, and reshapes the payloads for callers. loadHomeFeed pages with a cursor kept
 * in nextCursor and holds a mutex for the whole call, so concurrent loads run one at a time and
 * each reads the cursor the previous one stored. Feed users and recommended users pass through
 * filterUsers, which marks the interests they share with the current profile. After a successful
 * submit, refreshUserIds emits UserHiSucceeded only if the user captured before the request is
 * still the one logged in.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Coordinator constructor(
    private val coroutineScope: SessionRequestHandler,
    private val remoteSource: ApiClient,
    private val userSession: SessionStateManager,
) {

    /**
     * The service is created once from the transport when the Coordinator is built.
     */
    private val settings: Settings = coroutineScope.transport.create(Settings::class.java)
    private val mutex = Mutex()
    /**
     * Holds the cursor returned by the last successful feed page. It is read and written only
     * while the mutex is held.
     */
    private var nextCursor = ""

    suspend fun fetchUserList(): Result<List<HomeListItemInfo>> {
        return coroutineScope.execute(
            block = {
                settings.fetchUserListRequest()
            },
        ).map { homeFeedData -> homeFeedData?.users ?: emptyList() }
    }

    suspend fun loadHomeFeed(
        pageSize: Int,
    ): Result<HomeFeedResult> {
        // A non-positive pageSize returns an empty result at once, with no request and with the
        // cursor unchanged.
        if (pageSize <= 0) {
            return Result.success(HomeFeedResult())
        }
        mutex.withLock {
            // For example, pageSize 1 clears the cursor before the request, while pageSize 2
            // reuses the cursor saved by the previous call.
            if (pageSize == 1) {
                nextCursor = ""
            }
            // The request always asks for 14 items with everShown and ttlMs at 0, whatever
            // pageSize the caller passes.
            val cacheEntry = CacheEntry(
                cursor = nextCursor,
                everShown = 0,
                pageSize = 14,
                ttlMs = 0L,
            )
            val execute = coroutineScope.execute(
                block = {
                    settings.homeFeedRequest(
                        entry = cacheEntry,
                    )
                },
            )
            // A failure keeps its own exception. The generic one is used only when none is
            // attached.
            return if (execute.isFailure) {
                Result.failure(
                    execute.exceptionOrNull() ?: Exception("getHomeFeed fail"),
                )
            } else {
                // A null payload yields an empty success and leaves nextCursor as it was.
                val homeFeedData = execute.getOrNull()
                    ?: return Result.success(HomeFeedResult())
                val pageInfo = homeFeedData.pageInfo
                // The cursor is stored before the users are filtered, so the next call continues
                // from this page.
                nextCursor = pageInfo.cursor
                val users = filterUsers(homeFeedData.users ?: emptyList())
                Result.success(
                    HomeFeedResult(
                        users = users,
                        hasMore = pageInfo.hasMore,
                        isReviewVersion = homeFeedData.isReviewVersion,
                    ),
                )
            }
        }
    }

    suspend fun fetchIdleRecommendedUser(): Result<RecommendationResult> {
        // Each call uses a new session id from IdGenerator.
        val idleRecommendRequest = IdleRecommendRequest(sessionId = IdGenerator.generate())
        val execute = coroutineScope.execute(
            block = {
                settings.getIdleRecommendedUser(idleRecommendRequest)
            },
        )
        // mapCatching turns a missing user, or an exception from filterUsers, into a failed Result
        // instead of throwing.
        return execute.mapCatching { recommendation ->
            val userProfile = recommendation?.user ?: throw IllegalStateException(
                "getIdleRecommendedUser succeeded without user",
            )
            // filterUsers returns one item per input, so first() gets the single mapped user.
            val listItemInfo = filterUsers(listOf(userProfile)).first()
            listItemInfo.userInfo.copy(
                albums = userProfile.albums.mapNotNull { album ->
                    val url = album.url
                    if (url != null && url.isNotBlank()) {
                        url
                    } else {
                        null
                    }
                },
                isFollowed = userProfile.isFollowed,
                isOnline = userProfile.isOnline,
            )
        }
    }

    suspend fun fetchUserStats(): Result<Any?> {
        // The Result is returned as execute gives it, with no mapping.
        return coroutineScope.execute(
            block = {
                settings.fetchUserStatsRequest()
            },
        )
    }

    suspend fun refreshUserIds(
        userIds: Set<Long>,
        sessionId: Long?,
    ) {
        // Throws if the calling coroutine has been cancelled, before any check or emit.
        currentCoroutineContext().ensureActive()
        if (sessionId != null) {
            val currentUserId = userSession.getUserIdIfLoggedIn()
            // The event is emitted only if the logged-in user is still the one captured before the
            // request. A logout or an account switch in between drops it.
            if (currentUserId != null && sessionId == currentUserId) {
                // Ids of zero or less are removed, and nothing is emitted if none remain.
                val filtered = userIds.filter { uid -> uid > 0L }.toSet()
                if (filtered.isNotEmpty()) {
                    VersionedStateStore.eventFlow.emit(
                        UserHiSucceeded(
                            userIds = filtered,
                            loginSessionId = sessionId,
                        ),
                    )
                }
            }
        }
    }

    suspend fun submitUserIds(userIds: List<Long>): Result<HomeHiBatchResult> {
        // The user id is read before the request so that refreshUserIds can detect a session
        // change while the request runs.
        val uid = userSession.getUserIdIfLoggedIn()
        val execute = coroutineScope.execute(
            block = {
                settings.submitUserIdsRequest(uids = userIds)
            },
        )
        // The Result is returned unchanged in both branches, and only a success triggers
        // refreshUserIds.
        return if (execute.isSuccess) {
            refreshUserIds(userIds = userIds.toSet(), sessionId = uid)
            execute
        } else {
            execute
        }
    }

    suspend fun submitUserId(userId: Long): Result<HomeHiResult> {
        val uid = userSession.getUserIdIfLoggedIn()
        val execute = coroutineScope.execute(
            block = {
                settings.submitUserIdRequest(uid = userId)
            },
        )
        return if (execute.isSuccess) {
            refreshUserIds(userIds = setOf(userId), sessionId = uid)
            execute
        } else {
            execute
        }
    }

    suspend fun filterUsers(users: List<HomeListItemInfo>): List<HomeListItemInfo> {
        // With no profile, no ids match, so every user ends up with empty commonInterests.
        val profile = remoteSource.getUserProfile()
        val interests = profile?.interests ?: emptyList()
        // Id 0 is left out, so a user interest with id 0 never counts as common.
        val interestIds = interests.map { it.id }.filter { id -> id != 0L }.toSet()
        return users.map { user ->
            val userInfo = user.userInfo
            val list = userInfo.interests.filter { interest ->
                interestIds.contains(interest.id)
            }
            // Example: a user with [A, B] and a profile with [B] gives interests [A, B] and
            // commonInterests [B].
            user.copy(
                userInfo = userInfo.copy(
                    interests = userInfo.interests,
                    commonInterests = list,
                ),
            )
        }
    }
}
