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
}
