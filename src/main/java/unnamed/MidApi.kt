package unnamed

import retrofit2.http.Body
import retrofit2.http.POST

/** The user endpoints UserRepositoryImpl calls by member id; every call posts its payload as the body. */
interface MidApi {
    @POST("api/v1/user/profile")
    suspend fun getUserProfile(@Body request: Map<String, String>): ApiResponse<UserProfileData>
}

// The repository's call, as it makes it.
suspend fun MidApi.getUserProfile(userId: Long) = getUserProfile(mapOf("targetMid" to userId.toString()))
