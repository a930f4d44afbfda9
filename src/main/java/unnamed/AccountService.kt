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
}
