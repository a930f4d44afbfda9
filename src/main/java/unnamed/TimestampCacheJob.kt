/*
 * Performs one mock repository operation after a fixed delay. Mode 0 adds userId to featuredIds,
 * mode 1 returns the cached profile, and any other mode removes userId from featuredIds.
 */
package unnamed

import kotlinx.coroutines.delay

class TimestampCacheJob(
    private val mode: Int,
    private val repo: MockUserRepository,
    private val userId: Long
) {
    suspend fun run(): Any {
        return when (mode) {
            0 -> {
                // Returns Unit so that every branch yields a value for the Any result.
                delay(180L)
                synchronized(repo.mutex) { repo.featuredIds.add(userId) }
                Unit
            }

            1 -> {
                delay(220L)
                // Falls back to a placeholder profile when the user is not cached.
                synchronized(repo.lock) {
                    // Holds repo.lock rather than repo.mutex while reading usersById.
                    repo.usersById[userId] ?: MockUserRepository.createPlaceholderProfile(userId)
                }
            }

            else -> {
                delay(180L)
                synchronized(repo.mutex) { repo.featuredIds.remove(userId) }
                Unit
            }
        }
    }
}
