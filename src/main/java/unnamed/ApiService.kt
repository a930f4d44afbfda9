/*
 * Declares a Retrofit service whose suspend methods each POST a request body to one fixed path and
 * return the server's reply wrapped in ApiResponse. Most calls send a plain Map<String, String>;
 * the login-config call is the exception, sending a LoginAttributionRequest and getting back a
 * list.
 */
package unnamed

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each endpoint carries an Encryption annotation naming its body mode. Business config and client
 * stage sync are the only two marked PlainBase64; every other endpoint is marked NoEncryption.
 */
interface ApiService {
    
    /**
     * 注册用户账户配置
     */
    @POST("api/v1/account/config/register")
    @Encryption(mode = EncryptionMode.NoEncryption)
    suspend fun registerAccountConfig(
        @Body request: Map<String, String>
    ): ApiResponse<RegisterAccountResponse>
    
    /**
     * 获取国家配置信息
     */
    @POST("api/v1/account/config/countries")
    @Encryption(mode = EncryptionMode.NoEncryption)
    suspend fun fetchCountries(
        @Body request: Map<String, String>
    ): ApiResponse<CountryInfoResponse>
    
    /**
     * 获取业务配置
     */
    @POST("api/v1/config/business")
    @Encryption(mode = EncryptionMode.PlainBase64)
    suspend fun fetchBusinessConfig(
        @Body request: Map<String, String>
    ): ApiResponse<BusinessConfigResponse>
    
    /**
     * 获取随机昵称
     */
    @POST("api/v1/account/register/nicknames/random")
    @Encryption(mode = EncryptionMode.NoEncryption)
    suspend fun fetchRandomNicknames(
        @Body request: Map<String, String>
    ): ApiResponse<RandomNicknamesResponse>
    
    /**
     * 获取兴趣配置
     */
    @POST("api/v1/account/register/interests/config")
    @Encryption(mode = EncryptionMode.NoEncryption)
    suspend fun fetchInterestsConfig(
        @Body request: Map<String, String>
    ): ApiResponse<InterestsConfigResponse>
    
    /**
     * 获取登录配置
     */
    @POST("api/v1/config/loginCnf")
    @Encryption(mode = EncryptionMode.NoEncryption)
    suspend fun fetchLoginConfig(
        @Body request: LoginAttributionRequest
    ): ApiResponse<List<LoginOptionsData>>
    
    /**
     * 同步客户端阶段
     */
    @POST("api/v1/account/client/stage/sync")
    @Encryption(mode = EncryptionMode.PlainBase64)
    suspend fun syncClientStage(
        @Body request: Map<String, String>
    ): ApiResponse<ReviewStateResponse>
}
