package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Each method taking a continuation follows the Kotlin suspend convention: it returns its result
 * directly or a suspension marker, then resumes the continuation.
 * (Written as the Kotlin interface it is: Kotlin's suspend members can only override a Kotlin
 * suspend declaration. The names are those UserRepositoryImpl overrides.)
 */
interface UserInfoSource {
    fun getStateFlow(): Flow<Any?>

    suspend fun blockUser(userId: Long): Result<Unit>

    suspend fun getBlockedUsers(cursor: UserCursor, pageSize: Int): Result<BlockedUsersPage>

    suspend fun isCurrentUser(userId: Long): Boolean

    suspend fun getFollowers(page: Int): Result<RelationUsersPage>

    suspend fun getUserProfile(userId: Long): Result<Unit>

    suspend fun getFollowing(page: Int): Result<RelationUsersPage>

    suspend fun getUsersByIds(ids: List<Long>): Result<UserCardsData>

    suspend fun getRelationPage(page: Int): Result<RelationUsersPage>

    suspend fun refreshUserStatus(userId: Long): Result<Unit>

    suspend fun unblockUser(userId: Long): Result<Unit>

    suspend fun getUserProfileOrDefault(userId: Long, fallback: () -> Unit): Result<UserInfo>
}
