package unnamed

import com.lorvodor.core.bean.account.DeleteAccountData
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The account endpoints AuthRepository calls; the cancel call carries its credentials as headers. */
interface AccountService {
    @POST("api/v1/account/auth/cancel")
    suspend fun cancelAccount(
        @Header("X-Refresh-Token") refreshToken: String,
        @Body request: CancelAccountRequest,
        @Header("X-App-Id") appId: String,
        @Header("Idempotency-Key") idempotencyKey: String,
    ): ApiResponse<DeleteAccountData>

    /**
     * Takes back an account whose deletion is pending, with the ticket the login answer gave
     * (CancellationLoginInfo.recoveryTicket); signs it in as a login does. The path was chosen here: no
     * file of the first commit names it.
     */
    @POST("api/v1/account/auth/recover")
    suspend fun recoverAccount(@Body request: Map<String, String>): ApiResponse<LoginResponse>

    /** Exchanges the refresh token for new tokens (TokenRefresher, through ImSessionCoroutine). */
    @POST("api/v1/account/auth/refresh_token")
    @EncryptedApi(EncryptionMode.EncryptedGcm)
    suspend fun refreshToken(@Body request: RefreshTokenRequest): ApiResponse<RefreshTokenData>

    /** Ends the current session on the server (the transport sends every body as JSON: an empty one here). */
    @POST("api/v1/account/auth/logout")
    suspend fun logout(@Body request: Map<String, String> = emptyMap()): ApiResponse<Unit>

    /** The signed-in account as the server keeps it. */
    @POST("api/v1/account/info")
    suspend fun fetchAccountInfo(@Body request: Map<String, String> = emptyMap()): ApiResponse<AccountUserInfo>

    // AccountRepository's profile calls; the register steps are RegisterApi's paths, the other paths were chosen here.
    @POST("api/v1/account/album/delete")
    suspend fun deletePhoto(@Body photoId: String): ApiResponse<Unit>

    @POST("api/v1/account/album/list")
    suspend fun fetchAlbumInfos(@Body request: Map<String, String> = emptyMap()): ApiResponse<AlbumInfoListData>

    @POST("api/v1/account/profile/reward_hints")
    suspend fun fetchRewardHints(@Body request: Map<String, String> = emptyMap()): ApiResponse<ProfileRewardHintsData>

    @POST("api/v1/account/register/status")
    suspend fun updateAccount(@Body request: Map<String, String> = emptyMap()): ApiResponse<RegisterProfileData>

    @POST("api/v1/account/register/album")
    suspend fun applyAlbum(@Body request: Map<String, String> = emptyMap()): ApiResponse<RegisterStatusData>

    @POST("api/v1/account/register/interests")
    suspend fun applyShare(@Body request: SaveInterestsRequest): ApiResponse<SaveInterestsData>

    @POST("api/v1/account/register/intro")
    suspend fun applyTag(@Body request: SaveIntroBody): ApiResponse<RegisterProfileData>

    @POST("api/v1/account/register/profile")
    suspend fun applyFavorite(@Body request: ProfileBasicRequest): ApiResponse<RegisterProfileData>

    @POST("api/v1/account/register/basic")
    suspend fun applyComment(@Body request: ProfileDetailRequest): ApiResponse<RegisterProfileData>

    @POST("api/v1/user/profile/update")
    suspend fun applyStatus(@Body request: UpdateProfileRequest): ApiResponse<RegisterProfileData>
}
