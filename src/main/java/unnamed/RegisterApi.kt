package unnamed

import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

/** The register endpoints: the form's rules, suggested nicknames, and one save per form step. */
interface RegisterApi {
    @POST("api/v1/account/config/register")
    suspend fun fetchRegisterConfig(@Body request: Map<String, String>): ApiResponse<RegisterConfigData>

    @POST("api/v1/account/register/nicknames/random")
    suspend fun fetchRandomNicknames(@Body request: Map<String, String>): ApiResponse<RandomNickNameConfigData>

    @POST("api/v1/account/register/profile")
    suspend fun saveProfile(@Body request: SaveProfileRequest): ApiResponse<RegisterProfileData>

    @POST("api/v1/account/register/basic")
    suspend fun saveBasicInfo(@Body request: SaveBasicInfoRequest): ApiResponse<RegisterProfileData>

    @POST("api/v1/account/register/interests")
    suspend fun saveInterests(@Body request: SaveInterestsRequest): ApiResponse<RegisterProfileData>

    @POST("api/v1/account/register/intro")
    suspend fun saveIntro(@Body request: SaveIntroBody): ApiResponse<RegisterProfileData>
}

@Serializable
data class SaveProfileRequest(val avatar: String, val gender: Int)

@Serializable
data class SaveBasicInfoRequest(val nickname: String, val birthday: String, val country: String)

@Serializable
data class SaveInterestsRequest(val interests: List<String>)

@Serializable
data class SaveIntroBody(val intro: String)
