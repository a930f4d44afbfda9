package unnamed

import retrofit2.http.Body
import retrofit2.http.POST

/** The user endpoints UserRepositoryImpl calls by member id; every call posts its payload as the body. */
interface MidApi {
    @POST("api/v1/user/profile")
    suspend fun getUserProfile(@Body request: Map<String, String>): ApiResponse<UserProfileData>

    @POST("api/v1/relation/block")
    suspend fun blockUser(@Body request: Map<String, String>): ApiResponse<BlockResult>

    @POST("api/v1/relation/unblock")
    suspend fun unblockUser(@Body request: Map<String, String>): ApiResponse<BlockResult>

    @POST("api/v1/relation/blocked")
    suspend fun getBlockedUsers(@Body request: BlockedUsersRequest): ApiResponse<BlockedUsersResponse>

    /** The cards of the given users. (No first-commit file names the path; it was chosen here.) */
    @POST("api/v1/account/user/cards")
    suspend fun queryUsers(@Body request: UserCardsRequest): ApiResponse<UserCardsData>
}

// The repository's calls, as it makes them.
suspend fun MidApi.getUserProfile(userId: Long) = getUserProfile(mapOf("targetMid" to userId.toString()))

/** A user's account status is read from the profile answer. */
suspend fun MidApi.getUserStatusByMid(request: Map<String, String>) = getUserProfile(request)

suspend fun MidApi.getBlockedUsers(cursor: BlockedUsersCursor, pageSize: Int) =
    getBlockedUsers(BlockedUsersRequest(pageSize, cursor.takeIf { it.targetMid.isNotEmpty() }))

suspend fun MidApi.queryUsers(mids: List<String>) = queryUsers(UserCardsRequest(mids.map { it.toLong() }))

/** The user's info by member id (sent as a number): the profile answer. */
suspend fun MidApi.getMidInfo(request: Map<String, Long>) = getUserProfile(request.mapValues { it.value.toString() })
