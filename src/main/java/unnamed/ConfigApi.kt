package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The config endpoints RemoteAppConfigRepository reads; each sends an empty JSON body, as the
 * transport wants one. Those the app's ApiService marks NoEncryption are read before a sign-in too.
 */
internal interface ConfigApi {
    @POST("api/v1/config/app")
    suspend fun getAppConfig(@Body request: Map<String, String> = emptyMap()): ApiResponse<RemoteAppConfig>

    @POST("api/v1/account/config/countries")
    @EncryptedApi(EncryptionMode.NoEncryption)
    suspend fun getCountryGroups(@Body request: Map<String, String> = emptyMap()): ApiResponse<CountryInfoResponse>

    @POST("api/v1/account/register/nicknames/random")
    @EncryptedApi(EncryptionMode.NoEncryption)
    suspend fun getRandomNicknames(@Body request: Map<String, String> = emptyMap()): ApiResponse<RandomNicknamesConfig>

    @POST("api/v1/account/config/register")
    @EncryptedApi(EncryptionMode.NoEncryption)
    suspend fun getRegisterConfig(@Body request: Map<String, String> = emptyMap()): ApiResponse<RegisterConfig>

    @POST("api/v1/account/register/interests/config")
    @EncryptedApi(EncryptionMode.NoEncryption)
    suspend fun getInterestGroups(@Body request: Map<String, String> = emptyMap()): ApiResponse<InterestGroupsData>

    @POST("api/v1/config/loginCnf")
    @EncryptedApi(EncryptionMode.NoEncryption)
    suspend fun loginOptionsV2(@Body request: Map<String, String> = emptyMap()): ApiResponse<List<LoginOptionsData>>
}

/** The official accounts (the app's own chat accounts). */
interface OfficialAccountApi {
    @POST("api/v1/config/official_accounts")
    suspend fun getOfficialAccounts(@Body request: Map<String, String> = emptyMap()): ApiResponse<OfficialAccountsData>
}

@Serializable
data class OfficialAccountsData(val accounts: List<OfficialAccount> = emptyList())

/** The app config the server hands out; no caller reads a field yet. */
@Serializable
class RemoteAppConfig

typealias CountryGroup = CountryGroupInfo

val CountryGroupInfo.sortOrder: Int get() = sort

typealias RandomNicknamesConfig = RandomNickNameConfigData

typealias RegisterConfig = RegisterConfigData

val RegisterConfigData.nicknameMaxLength: Int get() = nicknameMaxLen

/** The interest config: the groups, and the interests either flat or inside their groups. */
@Serializable
data class InterestGroupsData(
    val groups: List<InterestGroup> = emptyList(),
    val interests: List<InterestConfigItem> = emptyList(),
)

@Serializable
data class InterestGroup(
    val id: Long = 0,
    val name: String = "",
    val sortOrder: Int = 0,
    val interests: List<InterestConfigItem> = emptyList(),
)

@Serializable
data class InterestConfigItem(
    val id: Long = 0,
    val name: String = "",
    val groupId: Long = 0,
    val sortOrder: Int = 0,
)

/** A group with its interests, sorted. */
data class InterestGroupWithItems(val group: InterestGroup, val items: List<InterestConfigItem>)

/** The limits the register config sets on the app (RemoteAppConfigRepository.config). */
data class RemoteConfigState(val nicknameMaxLength: Int = 10)

/** Where RemoteAppConfigRepository keeps the config it fetched. */
val Context.remoteConfigDataStore: DataStore<Preferences> by preferencesDataStore("remote_config")
