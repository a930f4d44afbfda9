package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

/*
 * The app start's pieces that survive nowhere, written from AppStartupInitializer's calls.
 */

/**
 * AppStartupInitializer stage 2: refreshes the configs the repository keeps on disk (register config,
 * countries, interests, random nicknames), which nothing else loads at start; the app config itself is
 * refreshed after each login (refreshAppConfigAfterLogin) and the official accounts by the background
 * preload. A failure is only logged, as the preloads' are.
 */
suspend fun RemoteAppConfigRepository.refreshAll() {
    RemoteAppConfigRepository.logFailure(loadRegisterConfig {}, "Failed to refresh register config.")
    RemoteAppConfigRepository.logFailure(loadCountryGroups {}, "Failed to refresh country groups.")
    RemoteAppConfigRepository.logFailure(loadInterestGroups {}, "Failed to refresh interest groups.")
    RemoteAppConfigRepository.logFailure(loadRandomNicknames {}, "Failed to refresh random nicknames.")
}

/**
 * The config repository's start work (AppStartupInitializer's last stage runs kind 7 on IO): the login
 * options' preload ("Failed to preload login options.", the body SuspendTaskLauncher kept), so the login
 * screen finds them loaded.
 */
class ConfigRepositoryTask(
    private val repository: RemoteAppConfigRepository,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> repository.loadLoginOptions()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

// Joins for the main view model's closure (LiveStateCoordinator, StartupRefreshTask, LegalRoutes): the
// app's own members under the names these files give them.

/** The common resources' store, as StartupRefreshTask names the data source's ResourceDao. */
val CommonResourceDataSource.resourceStore: ResourceDao
    get() = resourceDao

/** One resource type's stored list, read from its preferences. */
fun ResourceDao.parse(data: Preferences): List<CommonResource> = decode(data)
