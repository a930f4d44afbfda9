package unnamed

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The signed-in user's ids and chat settings: show id, chat signature, message price. */
interface UserInfoApi {
    @POST("api/v1/account/user/show_id")
    suspend fun fetchShowId(@Query("mid") mid: String): String

    @POST("api/v1/im/user_sig")
    suspend fun fetchUserSig(@Query("show_id") showId: String): UserSigInfo

    @POST("api/v1/im/user_sig/refresh")
    suspend fun refreshUserSig(@Body request: RefreshUserSigRequest): ApiResponse<RefreshUserSigResponse>

    /** The transport sends every body as JSON: an empty one here. */
    @POST("api/v1/im/price/get")
    suspend fun fetchPrice(@Body request: Map<String, String> = emptyMap()): ApiResponse<ImMessagePrice>

    /** The prices the account may choose from (the price page's options; a path chosen here, no first-commit file names it). */
    @POST("api/v1/im/price/list")
    suspend fun fetchPriceOptions(@Body request: Map<String, String> = emptyMap()): ApiResponse<List<ImMessagePrice>>

    @POST("api/v1/im/price/update")
    suspend fun updatePrice(
        @Body request: ImPriceUpdateRequest,
        @Query("blacklist") isBlacklist: Boolean,
    ): ApiResponse<ImPriceUpdateResult>
}
