package unnamed

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.IOException
import kotlin.coroutines.coroutineContext

class RemoteAppConfigRepository(
    context: Context,
    private val transport: SessionRequestHandler,
    remoteDataSource: RemoteDataSource,
    val configStore: GatewayProvider,
    private val textStateUpdater: TextStateUpdater,
    private val remoteMessageSource: SessionModule
) {
    private val apiService: ConfigApi = transport.serviceFactory.create(ConfigApi::class.java)
    private val accountService: OfficialAccountApi = transport.serviceFactory.create(OfficialAccountApi::class.java)

    /**
     * Holds these defaults until a register config load succeeds.
     */
    private val _config = MutableStateFlow(AppGlobalConfig(greetMaxCount = 10, eventUploadThreshold = 10, reviewStateSessionId = null, isUnderReview = false))
    val config: StateFlow<AppGlobalConfig> = _config.asStateFlow()

    /** The login screen's options, as the last load gave them; null until one succeeds. */
    val loginOptions = MutableStateFlow<LoginOptionsData?>(null)

    private val _officialAccounts = MutableStateFlow<Any?>(null)
    val officialAccounts: StateFlow<Any?> = _officialAccounts.asStateFlow()

    private val dataStore = context.applicationContext.remoteConfigDataStore
    val countryGroupsKey = stringPreferencesKey("country_groups_json")
    val interestGroupsKey = stringPreferencesKey("interest_groups_json")
    val randomNicknamesKey = stringPreferencesKey("random_nicknames_json")
    val registerConfigKey = stringPreferencesKey("register_config_json")
    val officialAccountsKey = stringPreferencesKey("official_accounts_json")

    // Country groups JSON from device storage, emits null until first write
    val countryGroupsFlow: Flow<String?> = dataStore.data
        .catch { error -> if (error is IOException) emit(emptyPreferences()) else throw error }
        .map { it[countryGroupsKey] }

    // Interest groups JSON from device storage, emits null until first write
    val interestGroupsFlow: Flow<String?> = dataStore.data
        .catch { error -> if (error is IOException) emit(emptyPreferences()) else throw error }
        .map { it[interestGroupsKey] }

    // Official accounts JSON from device storage, emits null until first write
    val officialAccountsFlow: Flow<String?> = dataStore.data
        .catch { error -> if (error is IOException) emit(emptyPreferences()) else throw error }
        .map { it[officialAccountsKey] }

    // Random nicknames config JSON from device storage, null until first write
    val randomNicknamesFlow: Flow<String?> = dataStore.data
        .catch { error -> if (error is IOException) emit(emptyPreferences()) else throw error }
        .map { it[randomNicknamesKey] }

    // Register config JSON from device storage, emits nothing until first write
    val registerConfigFlow: Flow<String> = dataStore.data
        .catch { error -> if (error is IOException) emit(emptyPreferences()) else throw error }
        .map { it[registerConfigKey] }
        .filterNotNull()

    /**
     * Runs on the IO dispatcher, so it may be called from the main thread.
     */
    suspend fun fetchCountryGroups(onError: () -> Unit): Result<List<CountryGroup>> =
        withContext(Dispatchers.IO) {
            loadCountryGroups(onError)
        }

    suspend fun fetchInterestGroups(onError: () -> Unit): Result<List<InterestGroupWithItems>> =
        withContext(Dispatchers.IO) {
            loadInterestGroups(onError)
        }

    suspend fun fetchRandomNicknames(onError: () -> Unit = {}): Result<RandomNicknamesConfig> =
        withContext(Dispatchers.IO) {
            loadRandomNicknames(onError)
        }

    /**
     * Does the same work as fetchCountryGroups.
     */
    suspend fun runGuarded(onError: () -> Unit): Result<List<CountryGroup>> =
        withContext(Dispatchers.IO) {
            loadCountryGroups(onError)
        }

    /**
     * Errors are reported only through the returned Result, because the error callback is a no-op.
     */
    suspend fun fetchAccounts(): Result<List<OfficialAccount>> =
        withContext(Dispatchers.IO) {
            loadOfficialAccounts {}
        }

    /**
     * A write IOException is only logged, so a failed save never fails the fetch that called it.
     * Other exceptions still propagate.
     */
    suspend fun saveCountryGroups(groups: List<CountryGroup>) {
        try {
            dataStore.edit { it[countryGroupsKey] = Json.encodeToString(groups) }
        } catch (e: IOException) {
            // Logging is off when minLevel is Int.MAX_VALUE. Otherwise errors are logged when
            // ERROR is at or above minLevel.
            if (Logger.minLevel != Int.MAX_VALUE && Log.ERROR >= Logger.minLevel) {
                taggedLogger("RemoteAppConfigRepository")
                    .e("Failed to persist country groups to DataStore.", e)
            }
        }
    }

    suspend fun saveInterestGroups(groups: List<InterestGroupWithItems>) {
        try {
            dataStore.edit { it[interestGroupsKey] = Json.encodeToString(groups) }
        } catch (e: IOException) {
            if (Logger.minLevel != Int.MAX_VALUE && Log.ERROR >= Logger.minLevel) {
                taggedLogger("RemoteAppConfigRepository")
                    .e("Failed to persist interest groups to DataStore.", e)
            }
        }
    }

    suspend fun saveOfficialAccounts(accounts: List<OfficialAccount>) {
        try {
            dataStore.edit { it[officialAccountsKey] = Json.encodeToString(accounts) }
        } catch (e: IOException) {
            if (Logger.minLevel != Int.MAX_VALUE && Log.ERROR >= Logger.minLevel) {
                taggedLogger("RemoteAppConfigRepository")
                    .e("Failed to persist official accounts to DataStore.", e)
            }
        }
    }

    /** Persists the random nicknames config to device storage. */
    suspend fun saveRandomNicknames(config: RandomNicknamesConfig) {
        try {
            dataStore.edit { it[randomNicknamesKey] = Json.encodeToString(config) }
        } catch (e: IOException) {
            if (Logger.minLevel != Int.MAX_VALUE && Log.ERROR >= Logger.minLevel) {
                taggedLogger("RemoteAppConfigRepository")
                    .e("Failed to persist random nicknames config to DataStore.", e)
            }
        }
    }

    /** Persists the register config to device storage. */
    suspend fun saveRegisterConfig(config: RegisterConfig) {
        try {
            dataStore.edit { it[registerConfigKey] = Json.encodeToString(config) }
        } catch (e: IOException) {
            if (Logger.minLevel != Int.MAX_VALUE && Log.ERROR >= Logger.minLevel) {
                taggedLogger("RemoteAppConfigRepository")
                    .e("Failed to persist register config to DataStore.", e)
            }
        }
    }

    /** Fetches the remote app config and hands it to the event bus under its lock. */
    suspend fun syncRemoteConfig() {
        val eventBus = remoteMessageSource
        // Captured before the request. If the bus version changes while the request is in flight,
        // the fetched config is dropped so it cannot overwrite the newer state.
        val version = eventBus.version()
        val result = transport.launch { apiService.getAppConfig() }
        // Stops here if the caller was cancelled during the request, so a cancelled sync never
        // touches the bus.
        coroutineContext.ensureActive()
        val remoteConfig = result.getOrNull()
        // Falls back to a default config when the request failed
        val config = remoteConfig ?: RemoteAppConfig()
        // The version check and the update run as one step for any code that also locks the bus,
        // so no change can slip in between them.
        synchronized(eventBus) {
            if (eventBus.version() == version) {
                eventBus.updateConfig(config)
            }
        }
    }

    /**
     * The business config (the main view model's start: "Refresh business config"): fetched and kept in
     * SessionModule, under its lock, only if the session version is still the one read before the request.
     */
    suspend fun preDownloadConfig(): Result<BusinessConfig> {
        val version = synchronized(remoteMessageSource) { remoteMessageSource.sessionVersion }
        val result = transport.launch { apiService.fetchBusinessConfig(emptyMap()) }
        coroutineContext.ensureActive()
        result.getOrNull()?.let { business ->
            synchronized(remoteMessageSource) {
                if (remoteMessageSource.sessionVersion == version) remoteMessageSource.businessConfig.value = business
            }
        }
        return result
    }

    suspend fun fetchRegisterConfig(): Result<RegisterConfig> =
        withContext(Dispatchers.IO) {
            loadRegisterConfig {}
        }

    /** Fetches country groups from the API and persists them to disk. */
    suspend fun loadCountryGroups(onError: () -> Unit): Result<List<CountryGroup>> {
        // A null response becomes a successful empty list, which is then saved and replaces any
        // stored groups. The sort is stable, so groups with equal sortOrder keep the server's
        // order.
        val result = transport.launch(onError) { apiService.getCountryGroups() }
            .map { response -> (response?.groups ?: emptyList()).sortedBy { it.sortOrder } }
        val list = result.getOrNull()
        // A failed request leaves the stored value untouched.
        if (list != null) {
            saveCountryGroups(list)
        }
        return result
    }

    /** Fetches official accounts from the API and persists them to disk. */
    suspend fun loadOfficialAccounts(onError: () -> Unit): Result<List<OfficialAccount>> {
        // mapCatching turns a null response into a failure carrying the requireNotNull message, so
        // nothing is persisted in that case.
        val result = transport.launch(onError) { accountService.getOfficialAccounts() }
            .mapCatching { response ->
                requireNotNull(response) { "Missing official accounts response data." }.accounts
            }
        val list = result.getOrNull() ?: return result
        saveOfficialAccounts(list)
        return result
    }

    /** Fetches random nicknames from the API and persists the raw response to disk. */
    suspend fun loadRandomNicknames(onError: () -> Unit): Result<RandomNicknamesConfig> {
        val result = transport.launch(onError) { apiService.getRandomNicknames() }
        val config = result.getOrNull()
        if (config != null) {
            saveRandomNicknames(config)
        }
        return result
    }

    /**
     * Fetches register config from the API, applies its limit to [config]
     * and persists the raw response to disk.
     */
    suspend fun loadRegisterConfig(onError: () -> Unit): Result<RegisterConfig> {
        val result = transport.launch(onError) { apiService.getRegisterConfig() }
        val registerConfig = result.getOrNull()
        // A limit of 24 stays 24, while 0 or -3 become 10.
        if (registerConfig != null) {
            // Non-positive values fall back to the default of 10
            _config.update { current ->
                current.copy(eventUploadThreshold = registerConfig.eventNum.takeIf { it > 0 } ?: 10)
            }
            // The limit is applied before the save, so it takes effect even if persisting fails.
            saveRegisterConfig(registerConfig)
        }
        return result
    }

    /** Fetches interest groups from the API, pairs each group with its sorted interests and persists them to disk. */
    suspend fun loadInterestGroups(onError: () -> Unit): Result<List<InterestGroupWithItems>> {
        val result = transport.launch(onError) { apiService.getInterestGroups() }
            .map { response ->
                if (response == null) {
                    // A null response is a success with an empty list, which is still persisted
                    // over any stored groups.
                    emptyList()
                } else {
                    val groups = response.groups
                    var interests = response.interests
                    // A non-empty flat list is used as is, and the interests nested in groups are
                    // then ignored.
                    if (interests.isEmpty()) {
                        // Without a flat list, take the interests from their groups and fill in missing group ids
                        interests = groups.flatMap { group ->
                            group.interests.map { interest ->
                                if (interest.groupId == 0L) interest.copy(groupId = group.id) else interest
                            }
                        }
                    }
                    // Interests whose groupId matches no group are dropped, and a group with no
                    // interests gets an empty list. For example, groups 1 and 2 with interests in
                    // groups 1, 1 and 3 give group 1 two items, group 2 none, and the group 3
                    // interest is left out.
                    val interestsByGroup = interests.groupBy { it.groupId }
                    groups.sortedBy { it.sortOrder }.map { group ->
                        InterestGroupWithItems(
                            group,
                            (interestsByGroup[group.id] ?: emptyList()).sortedBy { it.sortOrder }
                        )
                    }
                }
            }
        val list = result.getOrNull()
        if (list != null) {
            saveInterestGroups(list)
        }
        return result
    }

    /**
     * Loads the login screen's options (the first of the list the server gives, a default one for
     * an empty list); only a success updates [loginOptions]. Moved here from SuspendTaskLauncher,
     * which held it under the repository's earlier name.
     */
    suspend fun loadLoginOptions(): Result<LoginOptionsData> {
        val result = transport.launch { apiService.loginOptionsV2() }
            .map { options -> options?.firstOrNull() ?: LoginOptionsData() }
        val error = result.exceptionOrNull()
        // Cancellation is rethrown so it is not logged or returned as an ordinary failure.
        if (error is kotlinx.coroutines.CancellationException) {
            throw error
        }
        result.getOrNull()?.let { loginOptions.value = it }
        logFailure(result, "Failed to preload login options.")
        return result
    }

    companion object {
        /**
         * Does nothing for a successful result.
         */
        fun logFailure(result: Result<*>, message: String) {
            val error = result.exceptionOrNull()
            if (error != null && Logger.minLevel != Int.MAX_VALUE && Log.ERROR >= Logger.minLevel) {
                taggedLogger("RemoteAppConfigRepository").e(message, error)
            }
        }
    }
}
