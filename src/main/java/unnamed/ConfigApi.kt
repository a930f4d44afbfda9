package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The config endpoints RemoteAppConfigRepository reads: ApiService's, and the app config, whose path
 * no first-commit file names (chosen here). Every call sends a JSON body, as the interceptor asks.
 */
interface ConfigApi : ApiService {
    @POST("api/v1/config/app")
    suspend fun getAppConfig(@Body request: Map<String, String> = emptyMap()): ApiResponse<RemoteAppConfig>
}

// ApiService's calls under the names RemoteAppConfigRepository gives them (each with an empty body).

suspend fun ConfigApi.getCountryGroups() = fetchCountries(emptyMap())

suspend fun ConfigApi.getRandomNicknames() = fetchRandomNicknames(emptyMap())

suspend fun ConfigApi.getRegisterConfig() = registerAccountConfig(emptyMap())

suspend fun ConfigApi.getInterestGroups() = fetchInterestsConfig(emptyMap())

suspend fun ConfigApi.loginOptionsV2() = fetchLoginConfig(LoginAttributionRequest(JsonObject(emptyMap())))

typealias RegisterAccountResponse = RegisterConfigData

typealias RandomNicknamesResponse = RandomNickNameConfigData

typealias InterestsConfigResponse = InterestGroupsData

/** The business config, kept as the server sends it: no caller reads a field of it yet. */
typealias BusinessConfigResponse = JsonObject

/** The business config BusinessConfigFetch keeps in SessionModule (ApiService.fetchBusinessConfig's data). */
typealias BusinessConfig = BusinessConfigResponse

/** The official accounts (the app's own chat accounts). */
interface OfficialAccountApi {
    @POST("api/v1/config/official_accounts")
    suspend fun getOfficialAccounts(@Body request: Map<String, String> = emptyMap()): ApiResponse<OfficialAccountsData>
}

@Serializable
data class OfficialAccountsData(val accounts: List<OfficialAccount> = emptyList())

/** The app config the server hands out (SessionModule.remoteConfig); AccountRepository reads its features. */
@Serializable
class RemoteAppConfig(val features: RemoteFeatures? = null)

/** The app's feature switches in the remote config. */
@Serializable
class RemoteFeatures(val profileRewardHintsEnabled: Boolean? = null)

typealias CountryGroup = CountryGroupInfo

val CountryGroupInfo.sortOrder: Int get() = sort

typealias RandomNicknamesConfig = RandomNickNameConfigData

typealias RegisterConfig = RegisterConfigData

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

/** A group with its interests, sorted (kept as JSON, read back as InterestGroupInfo). */
@Serializable
data class InterestGroupWithItems(val group: InterestGroup, val items: List<InterestConfigItem>)

/** Where RemoteAppConfigRepository keeps the config it fetched. */
val Context.remoteConfigDataStore: DataStore<Preferences> by preferencesDataStore("remote_config")
