package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

/** The login call. */
interface LoginApi {
    @POST("api/v1/account/auth/login")
    @EncryptedApi(EncryptionMode.EncryptedGcm)
    suspend fun login(@Body request: LoginRequest): ApiResponse<LoginResponse>
}

/** What a login sends: the method's id and what identifies the account for that method. */
@Serializable
data class LoginRequest(
    val loginType: String,
    val deviceId: String? = null,
    val idToken: String? = null,
    val accessToken: String? = null,
)

/**
 * The signed-in user's local record, and the login AuthRepository makes through it. A device
 * login names this device; a Google login hands on the provider's ID token, a Facebook login its access token.
 */
class ApiClient(
    private val requestExecutor: SessionRequestHandler,
    private val appInfo: DeviceInfoCollector2,
) {
    private val loginApi = requestExecutor.transport.create(LoginApi::class.java)
    private val imConfigApi = requestExecutor.transport.create(ImConfigApi::class.java)
    private val user = MutableStateFlow<CurrentUserInfo?>(null)
    val currentUser: StateFlow<CurrentUserInfo?> = user.asStateFlow()

    fun saveUser(userInfo: CurrentUserInfo) {
        user.value = userInfo
        UserSession.current = userInfo.showId
    }

    /** The signed-in user's IM config (AuthRepository.refreshImConfig). */
    suspend fun fetchImConfig(): ApiResponse<ImConfigData> = imConfigApi.fetch()

    /** Sends the login; a refused one throws its ApiException. */
    suspend fun login(method: LoginMethod, credential: LoginCredential?): LoginResponse {
        val request = when (credential) {
            is GoogleIdTokenInfo -> LoginRequest(method.id, idToken = credential.idToken)
            is FacebookAccessToken -> LoginRequest(method.id, accessToken = credential.accessToken)
            null -> LoginRequest(method.id, deviceId = appInfo.collectDeviceInfo().mid)
        }
        return loginApi.login(request).handle().getOrThrow()
            ?: throw ApiException("Login response did not contain data", null)
    }
}

/** The signed-in user's show id, as the last saved user gave it. */
object UserSession {
    @Volatile @JvmField var current: String? = null

    @JvmStatic fun showId(): String? = current
}
