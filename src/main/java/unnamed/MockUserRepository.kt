/*
 * In-memory UserInfoSource that serves fixed demo data after artificial delays. Three seeded
 * profiles answer profile lookups, and any other id gets a generated placeholder. Twenty-four
 * story events and seventy-two feed events are paged twenty at a time. Two mutable id sets,
 * featured and secondary, are seeded from the feed and shared across calls: runRequest and
 * blockUsers change them under relationLock, and later relationship lookups, secondary listings
 * and page counts see those changes. Apart from getPage and the three remote-only calls, each
 * override runs inside executeSafely, so anything it throws comes back as a Result failure.
 */
package unnamed

import java.util.concurrent.CancellationException

class MockUserRepository : UserInfoSource {
    /**
     * Guards reads of usersById; it is taken on its own and never while relationLock is held.
     */
    private val profileLock = Any()

    override val dispatcher: ExecutionHandle
        get() = DispatcherHolder

    /**
     * fetchProfile returns these entries for ids 10001–10003; blockUsers uses the keys to choose
     * which ids it acts on.
     */
    private val usersById = linkedMapOf(
        10001L to UserInfo(10001, nick = "Lito Star", avatar = "", gender = Gender.Male, isActive = true, birthday = "", location = "", motto = "", vip = false, interests = emptyList(), outCount = 2L, inCount = 35L),
        10002L to UserInfo(10002, nick = "Lena Farid", avatar = "mock://avatar/10002", gender = Gender.Female, isActive = true, birthday = "1998-04-18", location = "Saudi Arabia", motto = "Sharing playlists, book notes, and quiet city corners.", vip = true),
        10003L to UserInfo(10003, nick = "Karim Nabil", avatar = "mock://avatar/10003", gender = Gender.Male, isActive = false, birthday = "1995-11-02", location = "UAE", motto = "Weekend hikes, late-night talks, and a very long music queue.", vip = true)
    )

    /**
     * Guards featuredIds and secondaryIds, which runRequest and blockUsers mutate.
     */
    private val relationLock = Any()

    /**
     * Story events with ids 40001–40024, served by getPage.
     */
    private val stories = ArrayList<ProfileEvent>(24).apply {
        repeat(24) { index ->
            val id = index + 40_001L
            // Drops by 7 per index: index 0 gives "311°C" with timestamp 311.0, and index 23 gives
            // 150.
            val tyResident = 311 - index * 7

            add(
                ProfileEvent(
                    id = id,
                    user = UserInfo(
                        id,
                        nick = when (index) {
                            0 -> "OOOOOOOOOOOOOOOOOOOO"
                            1 -> "Official"
                            else -> "Friend ${index + 1}"
                        },
                        avatar = "https://images.unsplash.com/photo-1494790108377-be9c29b29330?w=320&h=320&fit=crop"
                    ),
                    rel = "${tyResident}°C",
                    timestamp = tyResident.toDouble()
                )
            )
        }
    }

    /**
     * Bare feed events with ids 30001–30072, served by fetchStories and filtered by
     * fetchSecondaryUsers.
     */
    private val feedItems = ArrayList<ProfileEvent>(72).apply {
        repeat(72) { index ->
            val id = index + 30_001L
            add(
                ProfileEvent(
                    id = id,
                    user = UserInfo(id)
                )
            )
        }
    }

    /**
     * Starts as the first 34 feed ids, 30001–30034.
     */
    private val featuredIds = feedItems.take(34).mapTo(LinkedHashSet(), ProfileEvent::id)
    /**
     * Keeps every odd index, so it starts as the even ids 30002 through 30072, 36 in all.
     */
    private val secondaryIds = feedItems.filterIndexed { index, _ -> index % 2 == 1 }.mapTo(LinkedHashSet(), ProfileEvent::id)

    override suspend fun getPage(page: Int): Result<RelationUsersPage> {
        // Page 0 or below fails before any delay.
        if (page <= 0) return Result.failure(IllegalArgumentException("page must be positive"))
        DelayHelper.delayCoroutine(260)
        return Result.success(paginate(stories, page))
    }

    override suspend fun fetchStories(page: Int): Result<RelationUsersPage> = executeSafely {
        // With a page of 0 or less the start index is negative, so drop throws
        // IllegalArgumentException and executeSafely returns it as a failure.
        paginate(feedItems, page)
    }

    override suspend fun fetchProfile(userId: Long): Result<UserInfo> = executeSafely {
        // The lock covers only the map read; the placeholder is built outside it.
        synchronized(profileLock) { usersById[userId] }
            ?: createPlaceholderProfile(userId)
    }

    override suspend fun fetchRelationship(targetUserId: Long): Result<UserRelationship> = executeSafely {
        DelayHelper.delayCoroutine(180)

        synchronized(relationLock) {
            UserRelationship(
                targetUserId = targetUserId,
                isFeatured = targetUserId in featuredIds,
                isSecondary = targetUserId in secondaryIds,
                isBlocked = false
            )
        }
    }

    override suspend fun runRequest(targetUserId: Long, onRequested: () -> Unit): Result<UserRelationship> = executeSafely {
        DelayHelper.delayCoroutine(200)

        val relation = synchronized(relationLock) {
            // Toggle rule: a secondary id such as 30002 loses secondary and keeps its featured
            // flag, while a non-secondary id such as 30051 is added to featured.
            if (targetUserId in secondaryIds) {
                secondaryIds.remove(targetUserId)
            } else {
                featuredIds.add(targetUserId)
            }

            UserRelationship(
                targetUserId = targetUserId,
                isFeatured = targetUserId in featuredIds,
                isSecondary = targetUserId in secondaryIds,
                isBlocked = false
            )
        }

        relation
    }

    override suspend fun blockUsers(targetIds: List<Long>): Result<Unit> = executeSafely {
        DelayHelper.delayCoroutine(180)

        // Only ids with a seeded profile are removed, and profileLock is released before
        // relationLock is taken.
        val blockedIds = synchronized(profileLock) { targetIds.filter(usersById::containsKey) }

        synchronized(relationLock) {
            featuredIds.removeAll(blockedIds)
            secondaryIds.removeAll(blockedIds)
        }

        Unit
    }

    override suspend fun unblockUser(targetId: Long): Result<Unit> = Result.failure(
        UnsupportedOperationException("Unblock requires the remote API")
    )

    override suspend fun blockUser(targetId: Long): Result<Unit> = Result.failure(
        UnsupportedOperationException("Block requires the remote API")
    )

    override suspend fun fetchBlockedUsers(cursor: UserCursor?, limit: Int): Result<UserCursorPage> = Result.failure(
        UnsupportedOperationException("Blocked users require the remote API")
    )

    // Wraps the block's result, or anything it throws, in a Result; cancellation is rethrown.
    suspend fun <T> executeSafely(
        block: suspend () -> T
    ): Result<T> {
        return try {
            Result.success(block())
        } catch (throwable: CancellationException) {
            // Rethrowing lets cancellation reach the calling coroutine rather than turning into a
            // failed Result.
            throw throwable
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    /**
     * Passes the live sets, so the counts reflect their current sizes.
     */
    private fun paginate(items: List<ProfileEvent>, page: Int): RelationUsersPage = paginate(
        items = items,
        page = page,
        featuredIds = featuredIds,
        secondaryIds = secondaryIds
    )

    fun createPlaceholderProfile(userId: Long): UserInfo {
        return UserInfo(
            id = userId,
            nick = "User $userId",
            avatar = "https://images.unsplash.com/photo-1494790108377-be9c29b29330?w=320&h=320&fit=crop",
            gender = if (userId % 2L == 0L) Gender.Female else Gender.Male,
            isActive = true,
            birthday = "",
            location = "Saudi Arabia",
            motto = "This is a local placeholder profile for development.",
            relationshipGoal = RelationshipGoal.Unspecified,
            vip = false,
            interests = listOf(Interest("Music")),
            photos = emptyList()
        )
    }

    override suspend fun fetchSecondaryUsers(page: Int): Result<RelationUsersPage> = executeSafely {
        synchronized(relationLock) {
            // Filtering and flagging share one lock hold, so both see the same membership. With
            // the seed sets this yields 36 events, and page 2 holds 16 of them with hasMore false.
            paginate(feedItems.filter { it.id in secondaryIds }.map(::withRelationFlags), page)
        }
    }

    override suspend fun getUserInfo(userId: Long): Result<UserInfo> = executeSafely {
        // Always builds a placeholder, even for seeded ids, whereas fetchProfile checks usersById
        // first.
        createPlaceholderProfile(userId)
    }

    /**
     * Reads both sets without locking, so callers that need consistent flags hold relationLock.
     */
    fun withRelationFlags(event: ProfileEvent): ProfileEvent = event.copy(
        isFeatured = event.id in featuredIds,
        isSecondary = event.id in secondaryIds
    )

    private companion object {
        private const val PAGE_SIZE = 20

        fun paginate(
            items: List<ProfileEvent>,
            page: Int,
            featuredIds: Set<Long>,
            secondaryIds: Set<Long>
        ): RelationUsersPage {
            // With 72 feed items, page 2 starts at index 20 and page 4 at index 60, which leaves
            // 12 items.
            val startIndex = (page - 1) * PAGE_SIZE
            // A start at or past the end returns a page with counts only; for example, page 5 of
            // 72 starts at index 80.
            if (startIndex >= items.size) {
                return RelationUsersPage(
                    counts = RelationCounts(4, featuredIds.size, secondaryIds.size)
                )
            }

            val resultList = items
                .drop(startIndex)
                .take(PAGE_SIZE)
            return RelationUsersPage(
                users = resultList,
                hasMore = startIndex + resultList.size < items.size,
                counts = RelationCounts(4, featuredIds.size, secondaryIds.size)
            )
        }
    }
}
